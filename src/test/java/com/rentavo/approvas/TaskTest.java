/*
 * Covers the task flow through the task screens and the package-installed broadcast. The first
 * test opens the task menu and follows task 2 into ActivityTaskPartition, which shows the server's
 * pending count and message, and then into ActivityTaskAttempt. The second checks that a
 * package-added broadcast for the ad's offer credits a work only after the install button has set
 * Util.isTaskInstall, and that the flag is cleared again once the work is credited.
 */
package com.rentavo.approvas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.rentavo.approvas.Activity.ActivityFragment;
import com.rentavo.approvas.Activity.ActivityTaskAttempt;
import com.rentavo.approvas.Activity.ActivityTaskPartition;
import com.rentavo.approvas.CommonClass.Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class TaskTest extends BackendTestCase {

    @Test
    public void taskMenuOpensThePartitionThenTheAttempt() throws Exception {
        logIn(register("Tara", ""));
        ActivityFragment menu = open(R.string.TTask);
        menu.findViewById(R.id.task_2).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(ActivityTaskPartition.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("task"));
        assertEquals("2", Util.runningTask);

        ActivityTaskPartition partition = Robolectric.buildActivity(ActivityTaskPartition.class, intent).setup().get();
        TextView pending = partition.findViewById(R.id.tv_PendingWork);
        await(() -> pending.length() > 0);
        // A fresh user has done no works, so the pending count is WORKS_PER_TASK, 3, minus 0.
        assertEquals("Pending work: 3", pending.getText().toString());
        assertEquals("Task 2 is yours", ((TextView) partition.findViewById(R.id.tv_Message)).getText().toString());

        partition.findViewById(R.id.btn_Attempt).performClick();
        Intent attempt = shadowOf(partition).getNextStartedActivity();
        assertEquals(ActivityTaskAttempt.class.getName(), attempt.getComponent().getClassName());
        assertEquals("2", attempt.getStringExtra("task"));
    }

    @Test
    public void installReportsAWorkOnlyWhileOneIsPending() throws Exception {
        String uid = logIn(register("Sunil", ""));
        // Task 2 is assigned on the server first so that there is a pending work to credit.
        api().getDataPendingWorkTask(uid, "2").execute();
        Util.isTaskInstall = false;
        // This is expected to set Util.taskAd to the ad for task 2, whose offer package the
        // broadcast then names.
        Util.SpecificFullScreenAdLiv("2");
        ActivityTaskAttempt attempt = Robolectric.buildActivity(ActivityTaskAttempt.class).setup().get();
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + Util.taskAd.getOfferPackage()));
        // The receiver the manifest registers; Robolectric's filter for it lacks the manifest's scheme, so it is
        // handed the broadcast directly.
        BroadcastReceiver receiver = shadowOf(app()).getRegisteredReceivers().stream()
                .filter(wrapper -> wrapper.getIntentFilter().hasAction(Intent.ACTION_PACKAGE_ADDED))
                .findFirst().get().getBroadcastReceiver();
        assertTrue(receiver instanceof Broadcast);

        // With isTaskInstall false the broadcast must be ignored; idling the main looper runs
        // anything it posted, so the absence of a toast shows nothing was reported.
        receiver.onReceive(app(), added);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());

        attempt.findViewById(R.id.btn_Install).performClick();
        assertTrue(Util.isTaskInstall);
        receiver.onReceive(app(), added);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Nice work! 5 credited for task 2", ShadowToast.getTextOfLatestToast());
        assertFalse(Util.isTaskInstall);
        // Worked: one credited work at 5 gives an earning of 5.
        assertEquals("5", api().getDataUserBalance(uid).execute().body().getEarning());
    }
}
