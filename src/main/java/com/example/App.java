/*
 * Runs once per process before any activity: initialises the ad SDK through csj_init, then
 * registers the activity tracking on this application.
 */
package com.example;

import android.app.Application;

import com.selrevan.csj_init;

/**
 * The application named in the manifest: starts the ad SDK and the activity tracking.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        csj_init.init(this);
        ActivityCallBack.getInstance().register(this);
    }
}
