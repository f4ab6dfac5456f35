/*
 * Robolectric tests that send each call through the engine's binary messenger, as Dart does, so
 * MainActivity's handler, argument decoding and the reply path all run. send builds the argument
 * map from alternating keys and values, delivers it, and idles the main looper so posted work and
 * replies finish before the asserts. Answer records what came back. A fresh MainActivity is opened
 * before every test, and the last test checks AndroidUtils' settings storage directly.
 */
package com.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;

import com.selrevan.csj_init;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * The Flutter channel, each call sent as the Dart side sends it, and settings storage.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelTest {
    private MainActivity main;

    /** What one call answered. */
    private static class Answer implements MethodChannel.Result {
        /**
         * Counts down on either kind of reply, so an answer that arrives later, as initAD's may,
         * can be awaited.
         */
        final CountDownLatch done = new CountDownLatch(1);
        Object value;
        boolean notImplemented;
        boolean onMainThread;

        @Override
        public void success(Object result) {
            value = result;
            // Records the replying thread so a test can require replies on the main thread.
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            done.countDown();
        }

        @Override
        public void notImplemented() {
            notImplemented = true;
            done.countDown();
        }
    }

    @Before
    public void openMain() throws Exception {
        main = (MainActivity) StartTest.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    private Answer send(String method, Object... keysAndValues) {
        Map<String, Object> arguments = new HashMap<>();
        // Arguments must come in key-value pairs: send("installApk", "apkPath", path) gives the
        // map {apkPath=path}.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            arguments.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        Answer answer = new Answer();
        // The call reaches the handler that MainActivity registered under the name
        // "AndroidChannel".
        main.getFlutterEngine().getDartExecutor().getBinaryMessenger()
                .deliver("AndroidChannel", new MethodCall(method, arguments), answer);
        // Without this idle, work the handler posted to the main looper would not have run, and
        // the answer could still be empty.
        shadowOf(Looper.getMainLooper()).idle();
        return answer;
    }

    private Intent started() {
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void versionAndPaths() {
        // The version comes back as a string of the SDK level this run uses.
        assertEquals("35", send("getAndroidVersion").value);
        assertEquals(Environment.getExternalStorageDirectory().getPath(), send("getPublicDirPath").value);
        assertEquals(main.getExternalCacheDir().getAbsolutePath(), send("getExternalCacheDir").value);
        assertEquals(main.getFilesDir().getAbsolutePath(), send("getFilesDir").value);
        assertEquals(main.getCodeCacheDir().getAbsolutePath(), send("getCodeCacheDir").value);
        assertEquals(main.getPackageResourcePath(), send("getPackageResourcePath").value);
    }

    @Test
    public void signatureSoPathKeepsOnlyThisVersionsFile() throws Exception {
        // A file left from another version in the signature folder must be deleted when the path
        // is asked for. The returned name embeds config.versionName, for example
        // lib_signature_verify_version_1.0.0_.so.
        File old = new File(main.getDir("signature", Context.MODE_PRIVATE), "lib_signature_verify_version_0.9_.so");
        assertTrue(old.createNewFile());
        String path = (String) send("getSignatureSoPath").value;
        assertTrue(path.endsWith("/lib_signature_verify_version_" + config.versionName + "_.so"));
        assertFalse(old.exists());
    }

    @Test
    public void notificationPermissionIsCheckedOrItsSettingsOpen() {
        // With notifications off, check true only reports false, while check false also opens this
        // package's notification settings.
        shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        assertEquals(false, send("requestNotificationPermission", "check", true).value);
        assertNull(started());
        assertEquals(false, send("requestNotificationPermission", "check", false).value);
        Intent settings = started();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals(main.getPackageName(), settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
    }

    @Test
    public void storagePermissionRefusedBringsTheSettingsDialog() {
        // With nothing granted, check true reports false without asking, and check false asks
        // under readWritePermissionRequestCode.
        assertEquals(false, send("isReadWritePermission", "check", true).value);
        assertNull(shadowOf(main).getLastRequestedPermission());
        assertEquals(false, send("isReadWritePermission", "check", false).value);
        assertEquals(config.readWritePermissionRequestCode, shadowOf(main).getLastRequestedPermission().requestCode);

        // One denial among the results is enough for the settings dialog; its positive button
        // opens this app's details page.
        main.onRequestPermissionsResult(config.readWritePermissionRequestCode,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = started();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.parse("package:" + main.getPackageName()), settings.getData());

        // Once both permissions are granted, the check answers true.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertEquals(true, send("isReadWritePermission", "check", true).value);
    }

    // FileProvider keeps the roots it first read for the whole run, and each test has other
    // folders: the one test that reaches it does both.
    @Test
    public void installAndShareApkGoThroughTheFileProvider() throws Exception {
        File apk = new File(main.getExternalCacheDir(), "update.apk");
        Files.write(apk.toPath(), new byte[]{1, 2, 3});
        // installApk answers true and starts a view intent with the package-archive type and a URI
        // under the package's ".fileprovider" authority.
        assertEquals(true, send("installApk", "apkPath", apk.getAbsolutePath()).value);
        Intent install = started();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(main.getPackageName() + ".fileprovider", install.getData().getAuthority());

        // shareApk copies the installed APK at getPackageResourcePath to base.apk in the external
        // cache, keeping its length. It then offers the copy through a chooser whose send intent
        // carries a content URI.
        assertEquals(true, send("shareApk").value);
        File copy = new File(main.getExternalCacheDir(), "base.apk");
        assertEquals(new File(main.getPackageResourcePath()).length(), copy.length());
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals(main.getPackageName() + ".fileprovider", uri.getAuthority());
    }

    @Test
    public void installApkWithoutAFileSaysSo() {
        // A null path and a path to a missing file both answer false, show the same toast and
        // start nothing.
        assertEquals(false, send("installApk", "apkPath", null).value);
        assertEquals("安装文件不存在", ShadowToast.getTextOfLatestToast());
        // Resetting makes the next assertion see a fresh toast rather than the one from the first
        // call.
        ShadowToast.reset();
        assertEquals(false, send("installApk", "apkPath", new File(main.getFilesDir(), "missing.apk").getPath()).value);
        assertEquals("安装文件不存在", ShadowToast.getTextOfLatestToast());
        assertNull(started());
    }

    @Test
    public void initAdAnswersTrueOnceTheSdkIsUp() throws Exception {
        // initAD is only sent once csj_init reports isSuccessCode at the value the launch test
        // also expects.
        assertEquals(200, csj_init.isSuccessCode);
        Answer answer = send("initAD");
        // Waits up to 50 rounds of 100 ms, about 5 s, idling the main looper each round so a reply
        // posted there can run.
        for (int i = 0; i < 50 && answer.done.getCount() > 0; i++) {
            answer.done.await(100, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(true, answer.value);
        // Flutter takes a channel's reply only on the main thread.
        assertTrue(answer.onMainThread);
    }

    @Test
    public void restartBrowserAndUnknownMethods() {
        // restartApp answers true and kills this process; Robolectric records the kill instead of
        // ending the run.
        assertEquals(true, send("restartApp").value);
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));

        send("jumpSystemBrowser", "url", "https://example.com/page");
        Intent browser = started();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("https://example.com/page"), browser.getData());

        // getInstance is a public AndroidChannel method but has no case in the switch, so it
        // answers notImplemented like an unknown name.
        assertTrue(send("getInstance").notImplemented);
        assertTrue(send("noSuchMethod").notImplemented);
    }

    @Test
    public void settingsAreStoredAndReadBack() {
        // A value stored with bcsz is read back by dqsz with the same other arguments; a key never
        // stored gives null.
        AndroidUtils.bcsz("app", main, "settings", "token", "abc");
        assertEquals("abc", AndroidUtils.dqsz("app", main, "settings", "token"));
        assertNull(AndroidUtils.dqsz("app", main, "settings", "never-saved"));
    }
}
