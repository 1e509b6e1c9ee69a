/*
 * Checks that a push message, delivered to GCMIntentService the way the GCM library would, posts a
 * notification whose tap intent depends on the push's code and on whether a user id is stored.
 * push() builds the receive intent, runs the service through Robolectric and returns the
 * notification's saved intent, whose target class the test then reads.
 */
package com.rentavo.approvas;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.gcm.GCMBaseIntentService;
import com.rentavo.approvas.Activity.ActivityFragment;
import com.rentavo.approvas.Activity.ActivityLogin;
import com.rentavo.approvas.Activity.ActivityMain;
import com.rentavo.approvas.CommonClass.Preference;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PushTest extends BackendTestCase {

    /** Delivers a push to GCMIntentService as GCM does; returns the intent of the notification it posts. */
    private static Intent push(String message, String code) {
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Clearing first makes the one notification this push posts the entry at index 0 of
        // getAllNotifications.
        manager.cancelAll();
        Intent intent = new Intent(GCMBaseIntentService.ACTION_RECEIVE).putExtra("message", message).putExtra("code", code);
        // handleIntent runs onHandleIntent on this thread, so the notification already exists when
        // the next line reads it.
        Robolectric.buildIntentService(GCMIntentService.class, intent).create().handleIntent();
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(message, shadowOf(notification).getContentText());
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void pushOpensTheScreenOfItsCodeOrTheLoginScreen() {
        Preference.setUID("U1001");
        Intent opens = push("Your withdrawal is paid", "3");
        assertEquals(ActivityFragment.class.getName(), opens.getComponent().getClassName());
        assertEquals(app().getString(R.string.WithdrawalH), opens.getStringExtra("FName"));
        assertEquals(ActivityMain.class.getName(), push("Bonus added", "2").getComponent().getClassName());

        Preference.setUID("");
        assertEquals(ActivityLogin.class.getName(), push("New notice", "1").getComponent().getClassName());
    }
}
