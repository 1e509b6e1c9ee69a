/*
 * Turns incoming push messages into status-bar notifications. onMessage requires both "message"
 * and "code" extras and passes them to generateNotification, which picks the screen to open on
 * tap. With no stored user id that is login; otherwise it is ActivityFragment with a notification
 * or withdrawal-history fragment name, or the main screen. Deleted-message events raise a
 * notification with type "1"; the other callbacks only log.
 */
package com.rentavo.approvas;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;
import com.rentavo.approvas.Activity.ActivityFragment;
import com.rentavo.approvas.Activity.ActivityLogin;
import com.rentavo.approvas.Activity.ActivityMain;
import com.rentavo.approvas.CommonClass.Preference;
import com.rentavo.approvas.CommonClass.Util;

import java.util.Random;

public class GCMIntentService extends GCMBaseIntentService {

    private static final String TAG = "GCMIntentService";

    public GCMIntentService() {
        // Passes the sender id from Util to the base service, the same id ActivityLogin registers
        // with.
        super(Util.GOOGLE_SENDER_ID);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void generateNotification(Context context, String gcmMessage, String type) {


        Intent notificationIntent = null;
        // Random id from 1000 to 9998 (nextInt(8999) yields 0 to 8998), used as both the
        // pending-intent request code and the notification id, so separate notifications rarely
        // replace each other.
        int ID = new Random().nextInt(8999) + 1000;
        try{
            if (Preference.getUID().isEmpty()){
                notificationIntent = new Intent(getApplicationContext(), ActivityLogin.class);
            }else{
                // Codes "1" and "3" map to fragment names that ActivityFragment's onCreate matches
                // through the same string resources; any other code opens ActivityMain.
                if (type.equals("1")){
                    notificationIntent = new Intent(getApplicationContext(), ActivityFragment.class);
                    notificationIntent.putExtra("FName",getString(R.string.Notification));
                }else if (type.equals("3")){
                    notificationIntent = new Intent(getApplicationContext(), ActivityFragment.class);
                    notificationIntent.putExtra("FName",getString(R.string.WithdrawalH));
                }else{
                    notificationIntent = new Intent(getApplicationContext(), ActivityMain.class);
                }
            }

            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


        }catch (Exception e){
            e.printStackTrace();
        }


        // FLAG_CANCEL_CURRENT replaces any pending intent with the same request code, so the
        // extras set above are the ones delivered on tap.
        PendingIntent intent = PendingIntent.getActivity(context, ID, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Resources res = context.getResources();
        Notification.Builder builder = new Notification.Builder(context);
        builder.setContentIntent(intent)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(res, R.mipmap.ic_launcher))
                .setTicker( getString(R.string.app_name))
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentTitle( getString(R.string.app_name))
                .setContentText(gcmMessage);

        Notification notification = builder.build();

        // Vibration and sound are added to the built notification's defaults bits rather than
        // through the builder.
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        notification.defaults |= Notification.DEFAULT_SOUND;
        notificationManager.notify(ID, notification);

    }

    @Override
    protected void onDeletedMessages(Context context, int total) {
        Log.e(TAG, "Received deleted messages notification");
        // The app name serves as the text, since a deleted-messages event carries no message body.
        String message = context.getString(R.string.app_name);
        generateNotification(context, message,"1");
    }

    @Override
    public void onError(Context context, String errorId) {
        Log.e(TAG, "Received error: " + errorId);
    }

    @Override
    protected void onMessage(Context context, Intent intent) {
        Log.e(TAG, "Received message");
        // Messages missing either key are dropped without a notification.
        if (intent.getExtras().containsKey("message") && intent.getExtras().containsKey("code")){
            String message = intent.getExtras().getString("message");
            String type = intent.getExtras().getString("code");
            generateNotification(context, message,type);
        }
    }

    @Override
    protected boolean onRecoverableError(Context context, String errorId) {
        // log message
        Log.e(TAG, "Received Recoverable Error: " + errorId);
        return super.onRecoverableError(context, errorId);
    }

    @Override
    protected void onRegistered(Context context, String registrationId) {
        Log.e(TAG, "Device registered: regId = " + registrationId);
    }

    @Override
    protected void onUnregistered(Context context, String registrationId) {
        Log.e(TAG, "Device unregistered");
    }
}
