/*
 * Stores the single Application object in a static field when Android creates it, and builds the
 * Retrofit Appservice on the first getApi call, with Gson decoding the replies. Screens and
 * Preference reach both through getInstance, which returns null until onCreate has run.
 */
package com.rentavo.approvas;

import android.app.Application;

import com.rentavo.approvas.Interfaces.Appservice;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Appcontroller extends Application {

    private static Appcontroller instance;
    private Appservice api;

    public static synchronized Appcontroller getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public synchronized Appservice getApi() {
        // The client is built only once, so the base URL is read at that moment and later changes
        // to it do not reach the cached api.
        if (api == null) {
            api = new Retrofit.Builder()
                    .baseUrl(Appservice.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(Appservice.class);
        }
        return api;
    }
}
