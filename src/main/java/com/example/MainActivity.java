/*
 * Hosts the Flutter UI and answers the Dart side's "AndroidChannel" calls by passing each
 * recognised method name to the AndroidChannel singleton. Where a call needs a context, the
 * handler passes this activity, and named arguments are read from the call. Every branch except
 * initAD replies at once through result.success; initAD takes the Result itself and replies later.
 * Names not in the switch get notImplemented. The activity also ends the storage-permission flow:
 * a refusal under config.readWritePermissionRequestCode brings up the settings dialog from
 * AndroidUtils.
 */
package com.example;

import android.content.pm.PackageManager;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

/**
 * The Flutter screen. Its channel "AndroidChannel" hands each call named after a public method of
 * AndroidChannel to that method.
 */
public class MainActivity extends FlutterActivity {
    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        // The handler is set after super so the engine and its Dart executor exist; it is looked
        // up by the channel name, which must match the Dart side exactly.
        super.configureFlutterEngine(flutterEngine);
        AndroidChannel channel = AndroidChannel.getInstance();
        new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "AndroidChannel")
                .setMethodCallHandler((call, result) -> {
                    switch (call.method) {
                        case "getAndroidVersion":
                            result.success(channel.getAndroidVersion());
                            break;
                        case "getPublicDirPath":
                            result.success(channel.getPublicDirPath());
                            break;
                        case "requestNotificationPermission":
                            // call.argument gives null when the key is absent. ChannelTest sends
                            // check true to only report the state and check false to also open the
                            // notification settings.
                            result.success(channel.requestNotificationPermission(this, call.argument("check")));
                            break;
                        case "getExternalCacheDir":
                            result.success(channel.getExternalCacheDir(this));
                            break;
                        case "installApk":
                            result.success(channel.installApk(this, call.argument("apkPath")));
                            break;
                        case "shareApk":
                            result.success(channel.shareApk(this));
                            break;
                        case "getPackageResourcePath":
                            result.success(channel.getPackageResourcePath(this));
                            break;
                        case "getFilesDir":
                            result.success(channel.getFilesDir(this));
                            break;
                        case "getCodeCacheDir":
                            result.success(channel.getCodeCacheDir(this));
                            break;
                        case "getSignatureSoPath":
                            result.success(channel.getSignatureSoPath(this));
                            break;
                        case "restartApp":
                            result.success(channel.restartApp(this));
                            break;
                        case "initAD":
                            // initAD owns the reply and must answer exactly once; ChannelTest
                            // requires that answer to come on the main thread.
                            channel.initAD(result);
                            break;
                        case "isReadWritePermission":
                            result.success(channel.isReadWritePermission(this, call.argument("check")));
                            break;
                        case "jumpSystemBrowser":
                            // jumpSystemBrowser returns nothing, so the reply is a null success
                            // sent after the browser intent is started.
                            channel.jumpSystemBrowser(this, call.argument("url"));
                            result.success(null);
                            break;
                        // Any other name answers notImplemented, including public AndroidChannel
                        // methods such as getInstance that have no case here.
                        default:
                            result.notImplemented();
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only answers to the storage request are handled here; other request codes get nothing
        // beyond super.
        if (requestCode != config.readWritePermissionRequestCode) {
            return;
        }
        // One refusal is enough: grants {GRANTED, DENIED} show the settings dialog once and stop.
        // An empty grantResults, as Android gives for a cancelled request, shows nothing.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                AndroidUtils.showReadWritePermissionSettings(this);
                return;
            }
        }
    }
}
