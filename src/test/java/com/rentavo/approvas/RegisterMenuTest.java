/*
 * Drives the registration form and the main menu through Robolectric against the test server.
 * fillAndRegister fills the four fields, clicks register and waits for the toast that either the
 * server's reply or the form's own check produces. The register test then compares that toast and
 * whether the activity finishes. The menu test clicks the third entry and opens the started intent
 * as an ActivityFragment to check which fragment it hosts.
 */
package com.rentavo.approvas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.rentavo.approvas.Activity.ActivityFragment;
import com.rentavo.approvas.Activity.ActivityMain;
import com.rentavo.approvas.Activity.ActivityRegister;
import com.rentavo.approvas.Fragment.WalletFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RegisterMenuTest extends BackendTestCase {

    private ActivityRegister fillAndRegister(String name, String referral, String mobile) throws InterruptedException {
        ActivityRegister activity = Robolectric.buildActivity(ActivityRegister.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_UName)).setText(name);
        ((EditText) activity.findViewById(R.id.et_Referral)).setText(referral);
        ((EditText) activity.findViewById(R.id.et_Mno)).setText(mobile);
        ((EditText) activity.findViewById(R.id.et_PassW)).setText(PASSWORD);
        // Resetting makes the await below wait for this click's toast rather than one left over
        // from an earlier call.
        ShadowToast.reset();
        activity.findViewById(R.id.btn_Register).performClick();
        // The toast may appear after the click returns, so it is polled with await.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        return activity;
    }

    @Test
    public void registerIsAcceptedThenTheNumberIsRefused() throws Exception {
        ActivityRegister accepted = fillAndRegister("Meena", "", "9123456780");
        assertEquals("Registered, please log in", ShadowToast.getTextOfLatestToast());
        assertTrue(accepted.isFinishing());
        // Logging in with the same number and password proves that the account was stored.
        assertEquals("true", api().getDataLogin("9123456780", PASSWORD, "", "", "").execute().body().getFlag());

        ActivityRegister refused = fillAndRegister("Meena", "", "9123456780");
        assertEquals("Mobile number 9123456780 can't be registered", ShadowToast.getTextOfLatestToast());
        assertFalse(refused.isFinishing());

        // The enter_uname text is an app string rather than a server message, so an empty name is
        // expected to be caught by the form itself.
        fillAndRegister("", "", "9123456781");
        assertEquals(app().getString(R.string.enter_uname), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuOpensTheScreenItNames() {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        ListView menu = main.findViewById(R.id.lv_Menu);
        assertEquals(8, menu.getCount());
        menu.performItemClick(null, 2, 2);

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(app().getString(R.string.Wallet), intent.getStringExtra("FName"));
        ActivityFragment screen = Robolectric.buildActivity(ActivityFragment.class, intent).setup().get();
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.ff_main) instanceof WalletFragment);
        screen.findViewById(R.id.iv_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
