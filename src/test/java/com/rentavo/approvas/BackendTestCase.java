/*
 * Base for tests that drive the app against a local HTTP backend. A static block starts the
 * backend on a free port and publishes its URL as approvas.url before any test runs. Helpers
 * register and log in users through the same Appservice the app uses, and subclasses then open
 * screens and wait on the main looper for the asynchronous replies.
 */
package com.rentavo.approvas;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.rentavo.approvas.Activity.ActivityFragment;
import com.rentavo.approvas.CommonClass.Preference;
import com.rentavo.approvas.Interfaces.Appservice;
import com.sun.net.httpserver.HttpServer;

import backend.Backend;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs the app under Robolectric against the backend stand-in of stubs/server, started once on this machine. */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTestCase {

    static final HttpServer server;
    static final String PASSWORD = "secret";
    /**
     * Each register call takes the next number, so users never collide within one run. Every
     * number has 10 digits and so passes the app's length check; the first is 9000000001.
     */
    private static long lastMobile = 9000000000L;

    static {
        try {
            // Port 0 makes the system choose a free port, which the URL below then reads back.
            server = Backend.start(0);
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
        // This must run before AppConstants is loaded, because MainUrl reads the property only
        // once.
        System.setProperty("approvas.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    static Appcontroller app() {
        return (Appcontroller) RuntimeEnvironment.getApplication();
    }

    static Appservice api() {
        return app().getApi();
    }

    /** Lets the main looper run until done() holds, as the replies come in. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 20 ms, about 10 seconds, before the assertion below fails.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            // Idling the main looper delivers the Retrofit callbacks that have been posted to it.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Registers a new user with the backend; returns the mobile number. */
    static String register(String name, String referral) throws IOException {
        String mobile = String.valueOf(++lastMobile);
        // Every user gets the same password, so logIn can reuse it.
        assertTrue(api().getDataRegister(name, referral, mobile, PASSWORD, "", "", "").execute().body().getFlag().equals("true"));
        return mobile;
    }

    /** Logs the user in as the login screen does; returns the UID. */
    static String logIn(String mobile) throws IOException {
        String uid = api().getDataLogin(mobile, PASSWORD, "", "", "").execute().body().getData().getUnique_id();
        // The UID is stored the way the login screen stores it, so screens opened later send it.
        Preference.setUID(uid);
        return uid;
    }

    /** Opens an ActivityFragment screen as the main menu does. */
    static ActivityFragment open(int fName) {
        Intent intent = new Intent(app(), ActivityFragment.class).putExtra("FName", app().getString(fName));
        ActivityFragment activity = Robolectric.buildActivity(ActivityFragment.class, intent).setup().get();
        // Idling after setup runs any work the screen posted while it was being created.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
