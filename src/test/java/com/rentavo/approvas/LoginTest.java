/*
 * Drives ActivityLogin end to end against the test backend. A good login opens ActivityMain and
 * stores the UID and push id, a refused one shows the server's message, local checks show their
 * toasts before any request is made, the sign-up link opens ActivityRegister, and the phone
 * permission is requested only when it is denied. Each test registers its own user, so the tests
 * do not depend on each other.
 */
package com.rentavo.approvas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.rentavo.approvas.Activity.ActivityLogin;
import com.rentavo.approvas.Activity.ActivityMain;
import com.rentavo.approvas.Activity.ActivityRegister;
import com.rentavo.approvas.CommonClass.Preference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends BackendTestCase {

    /**
     * Builds a fresh screen, fills both fields and clicks login without waiting, so callers decide
     * whether to await a reply.
     */
    private ActivityLogin typeAndLogin(String mobile, String password) {
        ActivityLogin activity = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_Mno)).setText(mobile);
        ((EditText) activity.findViewById(R.id.et_PassW)).setText(password);
        activity.findViewById(R.id.btn_Login).performClick();
        return activity;
    }

    @Test
    public void loginRegistersForPushSendsTheIdAndOpensMain() throws Exception {
        String mobile = register("Asha", "");
        ActivityLogin activity = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        // Waits until the screen has obtained a push id, before logging in, so the login request
        // can carry it.
        await(() -> !Preference.getGCMID().isEmpty());
        String gcmId = Preference.getGCMID();

        ((EditText) activity.findViewById(R.id.et_Mno)).setText(mobile);
        ((EditText) activity.findViewById(R.id.et_PassW)).setText(PASSWORD);
        activity.findViewById(R.id.btn_Login).performClick();
        // Finishing marks the success path, which starts the main screen and closes the login
        // screen.
        await(activity::isFinishing);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityMain.class.getName(), started.getComponent().getClassName());
        // A second login of the same user must return the same unique id that the screen stored.
        assertEquals(api().getDataLogin(mobile, PASSWORD, "", "", "").execute().body().getData().getUnique_id(), Preference.getUID());
        // The server echoes the id it holds, which it has only if the login sent it.
        assertEquals(gcmId, Preference.getGCMID());
    }

    @Test
    public void refusedLoginShowsTheServersMessage() throws Exception {
        // A registered number with a wrong password gets past the local checks, so the refusal
        // comes from the server.
        ActivityLogin activity = typeAndLogin(register("Ravi", ""), "wrong");
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Wrong mobile number or password", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A refused login stores no UID, and Robolectric gives each test fresh preferences, so the
        // UID is still empty.
        assertEquals("", Preference.getUID());
    }

    @Test
    public void inputChecksShowTheirToasts() {
        // These inputs fail locally, so the toast appears at once without any request or await.
        typeAndLogin("", PASSWORD);
        assertEquals(app().getString(R.string.enter_mno), ShadowToast.getTextOfLatestToast());
        // Five digits passes the empty check and is stopped by the 10-character rule.
        typeAndLogin("98765", PASSWORD);
        assertEquals(app().getString(R.string.enter_mno10), ShadowToast.getTextOfLatestToast());
        // Ten digits passes both mobile checks, so the empty password is what stops it.
        ActivityLogin activity = typeAndLogin("9876543210", "");
        assertEquals(app().getString(R.string.enter_passw), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void signUpOpensRegister() {
        ActivityLogin activity = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        activity.findViewById(R.id.tv_Signup).performClick();
        assertEquals(ActivityRegister.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void phonePermissionIsAskedOnlyWhenDeniedAndOnceMore() {
        // The device has no IMEI: the permission is there, nothing is asked.
        assertNull(shadowOf(Robolectric.buildActivity(ActivityLogin.class).setup().get()).getLastRequestedPermission());

        // Removing the permission makes the next screen request it in onCreate.
        shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        ActivityController<ActivityLogin> controller = Robolectric.buildActivity(ActivityLogin.class).setup();
        ActivityLogin activity = controller.get();
        String[] phone = {Manifest.permission.READ_PHONE_STATE};
        int[] denied = {PackageManager.PERMISSION_DENIED};
        ShadowActivity.PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
        // The first denial makes the screen ask again, which produces a new request object.
        activity.onRequestPermissionsResult(100, phone, denied);
        ShadowActivity.PermissionsRequest again = shadowOf(activity).getLastRequestedPermission();
        assertNotSame(first, again);
        // After the second denial nothing more is requested, even when the screen is paused and
        // resumed.
        activity.onRequestPermissionsResult(100, phone, denied);
        controller.pause().resume();
        assertSame(again, shadowOf(activity).getLastRequestedPermission());
    }
}
