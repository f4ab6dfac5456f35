package com.example;

/**
 * Process-wide app settings. Every field is static, so all callers share one copy.
 */
public class config {
    // The manifest's versionName.
    public static String versionName = "1.0.0";
    // The request code under which the storage permissions are asked and answered.
    public static int readWritePermissionRequestCode = 1001;
    // Set once the app's configuration has loaded; the interstitial on coming back waits for it.
    public static boolean loadedSuccessfully = false;
}
