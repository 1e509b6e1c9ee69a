/*
 * When Util marks a task install as pending, treats the package named in the received broadcast as
 * that install: it clears the flag and timer, pushes the result with the running task id, then
 * clears that id.
 */
package com.rentavo.approvas;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.rentavo.approvas.Activity.ActivityTaskAttempt;
import com.rentavo.approvas.CommonClass.Preference;
import com.rentavo.approvas.CommonClass.Util;

public class Broadcast extends BroadcastReceiver {

    public Broadcast() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        Uri packageData = intent.getData();
        // For a "package:" URI the scheme-specific part is the package name.
        String PackageName = packageData.getEncodedSchemeSpecificPart();


        if (Util.isTaskInstall){
            Util.isTaskInstall = false;
            Preference.setTimer(0);
            ActivityTaskAttempt.pushData("1","",PackageName,Util.runningTask);
            Util.runningTask = "";
        }
    }
}
