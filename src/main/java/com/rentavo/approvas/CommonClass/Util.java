/*
 * Gathers process-wide helpers and state shared by the screens: a single progress dialog, toasts
 * shown through the Application context, a recursive font pass, a connectivity check, and the task
 * flags and ads that the task screens read. The static fields last as long as the process, so a
 * value set by one screen is seen by the next.
 */
package com.rentavo.approvas.CommonClass;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.rentavo.approvas.Appcontroller;
import com.rentavo.approvas.R;

import ads.FullScreenAd;

public class Util {

    public static final String GOOGLE_SENDER_ID = "rentavo-approvas";

    /** True from the moment the user takes a task's offer until its app is installed. */
    public static boolean isTaskInstall = false;
    /** The running task's id ("1" to "4"). */
    public static String runningTask = "";
    public static String blockUser = "";

    /** The running task's full-screen ad and the audio ad, loaded when a task is chosen. */
    public static FullScreenAd taskAd, audioAd;

    /**
     * Only one dialog is tracked, and every screen shares it.
     */
    private static ProgressDialog progressDialog;

    public static void pdialog(Context context) {
        // Closing any earlier dialog first keeps a second call from leaving the first dialog on
        // screen with no reference to it.
        pdialog_dismiss();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getString(R.string.please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void pdialog_dismiss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Clearing the field makes a repeated dismiss do nothing.
        progressDialog = null;
    }

    public static void ShowToastMessage(String message) {
        // The Application context lets network callbacks show a toast even after their activity
        // has finished.
        Toast.makeText(Appcontroller.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    public static void setFontStyles(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                // Recurses into containers. Buttons and edit fields are TextViews too, so they are
                // restyled as well.
                setFontStyles((ViewGroup) child);
            } else if (child instanceof TextView) {
                TextView text = (TextView) child;
                // Only the family changes to sans serif, and any bold or italic style is kept; a
                // view with no typeface gets NORMAL.
                text.setTypeface(Typeface.SANS_SERIF, text.getTypeface() == null ? Typeface.NORMAL : text.getTypeface().getStyle());
            }
        }
    }

    public static boolean isInterNetAvailable(Context context, boolean showMessage) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated as having no network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        boolean available = info != null && info.isConnected();
        // Passing false lets a caller test the connection without showing a toast.
        if (!available && showMessage) {
            ShowToastMessage(context.getString(R.string.no_internet));
        }
        return available;
    }

    public static void KeyBoardHide(View view, Activity activity) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Any view attached to the window supplies the token the keyboard is hidden from.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void SpecificFullScreenAdLiv(String task) {
        // The task id is stored before the ad is built so both refer to the same task, e.g. task
        // "2" gets the ad named "task_2".
        runningTask = task;
        taskAd = new FullScreenAd("task_" + task);
    }

    public static void AudioFullScreenAdLoadLiv() {
        audioAd = new FullScreenAd("audio");
    }
}
