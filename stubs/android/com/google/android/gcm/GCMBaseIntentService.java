/*
 * Stand-in for GCM's GCMBaseIntentService (Google's push servers can't be reached here): it routes the push intents
 * that reach the service to its callbacks: a message, deleted messages, and registration results.
 */
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public abstract class GCMBaseIntentService extends IntentService {

    public static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    public static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";

    protected GCMBaseIntentService(String... senderIds) {
        super("GCMIntentService-" + TextUtils.join(",", senderIds));
    }

    protected abstract void onMessage(Context context, Intent intent);

    protected abstract void onError(Context context, String errorId);

    protected abstract void onRegistered(Context context, String registrationId);

    protected abstract void onUnregistered(Context context, String registrationId);

    protected void onDeletedMessages(Context context, int total) {
    }

    /** Returns whether the registration should be tried again. */
    protected boolean onRecoverableError(Context context, String errorId) {
        return true;
    }

    @Override
    protected final void onHandleIntent(Intent intent) {
        if (ACTION_RECEIVE.equals(intent.getAction())) {
            if ("deleted_messages".equals(intent.getStringExtra("message_type"))) {
                onDeletedMessages(this, intent.getIntExtra("total_deleted", 0));
            } else {
                onMessage(this, intent);
            }
        } else if (ACTION_REGISTRATION.equals(intent.getAction())) {
            String error = intent.getStringExtra("error");
            if ("SERVICE_NOT_AVAILABLE".equals(error)) {
                // The result of onRecoverableError is ignored here, so no registration is retried,
                // unlike the GCM library, which schedules a retry with backoff when it returns
                // true.
                onRecoverableError(this, error);
            } else if (error != null) {
                onError(this, error);
            } else if (intent.hasExtra("unregistered")) {
                onUnregistered(this, intent.getStringExtra("unregistered"));
            } else {
                onRegistered(this, intent.getStringExtra("registration_id"));
            }
        }
    }
}
