/*
 * Starts MainActivity, then the splash-ad screen through csj_init.goSplash with the app's icon and
 * label, and finishes itself. Because the splash is started last, it sits over MainActivity.
 */
package com.example;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import com.selrevan.csj_init;

/**
 * The launcher: opens MainActivity with the splash ad over it, then finishes.
 */
public class SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
        ApplicationInfo info = getApplicationInfo();
        csj_init.goSplash(this, info.icon, getPackageManager().getApplicationLabel(info).toString());
        finish();
    }
}
