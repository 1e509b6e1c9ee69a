/*
 * A manual entry point that builds ActivityLogin under Robolectric, prints the backend URL in use,
 * then walks the window's view tree and prints each visible TextView's text, or its hint in
 * brackets when the text is empty.
 */
package com.rentavo.approvas;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentavo.approvas.Activity.ActivityLogin;
import com.rentavo.approvas.CommonClass.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host, Robolectric, against the backend at -Dapprovas.url, and prints what the launcher
 * screen shows. Not part of the test run: `mvn -B test -Dtest=Launch` (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() {
        // Reading MainUrl loads AppConstants here, so the property must already be set when the
        // JVM starts.
        System.out.println("Backend: " + AppConstants.MainUrl);
        ActivityLogin activity = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        } else if (view instanceof TextView && view.isShown()) {
            TextView text = (TextView) view;
            // For example, an empty mobile field prints its class name followed by its hint in
            // brackets.
            System.out.println("  " + view.getClass().getSimpleName() + ": " + (text.length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
        }
    }
}
