/*
 * Wraps one private SharedPreferences file with typed setters and getters for the user's id, push
 * id, login data, ad click limit and timer. Every call fetches the file through the Application.
 * Writes use apply, so they return at once while later reads in the same process already see the
 * new values.
 */
package com.rentavo.approvas.CommonClass;

import android.content.Context;
import android.content.SharedPreferences;

import com.rentavo.approvas.Appcontroller;

public class Preference {

    private static SharedPreferences prefs() {
        return Appcontroller.getInstance().getSharedPreferences("approvas", Context.MODE_PRIVATE);
    }

    public static void setTimer(long timer) {
        prefs().edit().putLong("timer", timer).apply();
    }

    public static void setDataLogin(String dataLogin) {
        prefs().edit().putString("data_login", dataLogin).apply();
    }

    public static void setMaxAdClick(int maxAdClick) {
        prefs().edit().putInt("max_ad_click", maxAdClick).apply();
    }

    public static void setUID(String uid) {
        prefs().edit().putString("uid", uid).apply();
    }

    public static String getUID() {
        // Returns an empty string when no id has been stored, for example after a refused login.
        return prefs().getString("uid", "");
    }

    public static void setGCMID(String gcmId) {
        prefs().edit().putString("gcm_id", gcmId).apply();
    }

    public static String getGCMID() {
        return prefs().getString("gcm_id", "");
    }
}
