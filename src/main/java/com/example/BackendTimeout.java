/*
 * Counts started activities, skipping SplashActivity, to tell foreground from background, and
 * records when the app went to the background. On returning after more than 25 seconds it opens
 * ChaActivity with slot cha2 through csj_init.goCha. ActivityCallBack feeds it the events.
 */
package com.example;

import android.app.Activity;

import com.selrevan.csj_init;

public class BackendTimeout {
    private int startedCount = 0;

    private boolean isForeground = false;

    public long backgroundStartTime = 0;

    public void onActivityStarted(Activity activity) {
        if (activity == null) {
            return;
        }

        if (activity instanceof SplashActivity) {
            return;
        }

        ++startedCount;

        // Only the first visible activity marks the return. backgroundStartTime stays 0 until the
        // first trip to the background, so a cold start shows nothing.
        if (startedCount == 1 && !isForeground) {
            isForeground = true;

            if (backgroundStartTime > 0) {
                long backgroundTime = 25000;

                // Example: 30000 ms in the background is more than 25000, so the ad is shown;
                // 20000 ms is not.
                long backgroundDuration = System.currentTimeMillis() - backgroundStartTime;

                if (backgroundDuration > backgroundTime) {

                    // Restarting the clock here keeps a fast repeat check from firing again.
                    backgroundStartTime = System.currentTimeMillis();

                    showTimeOut(activity);
                }
            }
        }
    }

    public void onActivityStopped(Activity activity) {
        if (activity == null) {
            return;
        }
        if (activity instanceof SplashActivity) {
            return;
        }

        --startedCount;
        if (startedCount == 0 && isForeground) {
            isForeground = false;

            backgroundStartTime = System.currentTimeMillis();
        }
    }

    private void showTimeOut(Activity activity) {
        if (activity == null) {
            return;
        }

        // Only activities whose class name starts with "com.example" qualify, and
        // config.loadedSuccessfully must also be true.
        if (!activity.getClass().getName().startsWith("com.example")) {
            return;
        }


        if (!config.loadedSuccessfully) {
            return;
        }

        csj_init.goCha(activity,csj_init.cha2);
    }
}
