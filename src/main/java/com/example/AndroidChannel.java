/*
 * Singleton of Android helpers that the class comment says serve Flutter. It covers version and
 * path lookups, notification and storage permission checks with optional requests, APK install and
 * share through FileProvider, a version-named .so path, and process kill. initAD waits for ad SDK
 * init and then answers a MethodChannel.Result. Most methods keep no state. initAD reads
 * csj_init.isSuccessCode, and two methods read fields of config.
 */
package com.example;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;

import com.selrevan.csj_init;

import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 内容：此类对Flutter提供Android功能
 */
public class AndroidChannel {

    private static volatile AndroidChannel mInstance;

    public static synchronized AndroidChannel getInstance() {
        if (mInstance == null) {
            mInstance = new AndroidChannel();
        }
        return mInstance;
    }

    //获取当前Android版本
    public String getAndroidVersion() {
        // API level as text, for example "33".
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    //获取公共文件夹路径 /storage/emulated/0
    public String getPublicDirPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * 获取通知权限请求通知权限
     *
     */
    public boolean requestNotificationPermission(Activity activity, boolean check) {
        // With check true this only reports; with check false it also opens this app's
        // notification settings when notifications are off. The return value is the state before
        // the user changes anything.
        NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        boolean isOpened;//通知权限是否打开
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            isOpened = notificationManager.areNotificationsEnabled();
        } else {
            isOpened = NotificationManagerCompat.from(activity).areNotificationsEnabled();
        }

        if(!check){
            if (!isOpened) {
                // These raw strings are the values of Settings.ACTION_APP_NOTIFICATION_SETTINGS
                // and Settings.EXTRA_APP_PACKAGE.
                Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getApplicationContext().getPackageName());
                activity.startActivity(intent);
            }
        }
        return isOpened;
    }

    public String getExternalCacheDir(Context context) {
        return context.getApplicationContext().getExternalCacheDir().getAbsolutePath();
    }

    //Android安装APK
    public boolean installApk(Activity activity, String apkPath) {
        try {
            // A null or missing path shows a toast and returns false without starting anything.
            if(apkPath==null){
                Toast.makeText(activity,"安装文件不存在",Toast.LENGTH_SHORT).show();
                return false;
            }
            File apkFile = new File(apkPath);
            if (!apkFile.exists()) {
                Toast.makeText(activity,"安装文件不存在",Toast.LENGTH_SHORT).show();
                return false;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The authority is package name plus ".fileprovider". getUriForFile throws when no
            // provider has that authority, and the catch below then reports install failure.
            Uri apkUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apkFile);
            // The read grant lets the installer open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            activity.startActivity(intent);
            // true means the install screen was started, not that the install finished.
            return true;
        } catch (Exception e) {
            Toast.makeText(activity,"安装失败",Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            return false;
        }
    }

    //Android分享Apk
    public boolean shareApk(Context context) {
        boolean isShareSuccess;
        try {
            // Copies this app's own APK into the external cache as base.apk, overwriting any
            // earlier copy, then shares it through a chooser.
            File dirFile = new File(context.getExternalCacheDir().getAbsoluteFile() + "/base.apk");
            File originalFile = new File(context.getPackageResourcePath());
            copyFile(originalFile, dirFile);

            Intent intent = new Intent();
            intent.setType("*/*");
            intent.setAction(Intent.ACTION_SEND);
            // setFlags replaces all flags rather than adding one.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", dirFile);

            intent.putExtra(Intent.EXTRA_STREAM, uri);

            context.startActivity(Intent.createChooser(intent, "分享到"));

            isShareSuccess = true;
        } catch (Exception e) {
            isShareSuccess = false;
            e.printStackTrace();
        }
        return isShareSuccess;
    }

    /**
     * Copies in 1024-byte chunks. try-with-resources closes both streams even when a read or write
     * throws, and dest is truncated first.
     */
    private void copyFile(File source, File dest) throws Exception {
        try (InputStream is = new FileInputStream(source);
             OutputStream os = new FileOutputStream(dest);) {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
        }
    }

    /**
     * Example: "#00FF00" becomes "00FF00", then "FF00FF00", and parses as opaque green. Lengths
     * other than 6 or 8 make Color.parseColor throw IllegalArgumentException.
     */
    private static int hexToInt(String hexColor) {
        //去掉十六进制颜色字符串前面的 "#" 符号
        if (hexColor.startsWith("#")) {
            hexColor = hexColor.substring(1);
        }

        //将十六进制的颜色字符串转换为整数，包括 Alpha 分量
        //如果字符串长度为 6，则默认添加 FF 作为 Alpha 分量
        if (hexColor.length() == 6) {
            hexColor = "FF" + hexColor;
        }
        return Color.parseColor("#" + hexColor);
    }

    //获取Apk路径
    public String getPackageResourcePath(Context context) {
        return context.getPackageResourcePath();
    }

    //获取应用Home文件夹路径
    public String getFilesDir(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    public String getCodeCacheDir(Context applicationContext) {
        return applicationContext.getCodeCacheDir().getAbsolutePath();
    }

    /**
     * Returns a path under the private "signature" directory named with config.versionName. Every
     * other entry in that directory is deleted, so only the current version's name can remain. The
     * file itself is not created here.
     */
    public String getSignatureSoPath(Context applicationContext) {

        //so文件夹路径
        File dir = applicationContext.getDir("signature", Context.MODE_PRIVATE);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        //so文件路径
        File file = new File(dir, "lib_signature_verify_version_" + config.versionName + "_.so");
        //清除旧文件
        File[] listFiles = dir.listFiles();
        if (listFiles != null && listFiles.length > 0) {
            for (File listFile : listFiles) {
                if (!listFile.getAbsolutePath().equals(file.getAbsolutePath())) {
                    listFile.delete();
                }
            }
        }
        return file.getAbsolutePath();

    }

    public boolean restartApp(Activity context) {
        // Killing the own process ends the app, so callers cannot rely on receiving the true.
        android.os.Process.killProcess(android.os.Process.myPid());
        return true;
    }

    public void initAD(MethodChannel.Result result) {

        // Polling runs on a new thread so the sleeps do not block the caller.
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Waits at most 10 one-second polls, about 10 seconds, for SDK init on a
                // background thread. It always reports true, even on failure or timeout, on the
                // main thread.
                final int maxPolls = 10;
                int polls = 0;
                // init sets -1 and AdInitCallback later sets 200 or 404. If init never ran, the
                // field is still 0 and the loop exits at once.
                while (csj_init.isSuccessCode == -1) {
                    polls = polls + 1;
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (polls >= maxPolls) break;
                }

                // The reply is posted to the main looper because MethodChannel results are
                // delivered on the platform thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            result.success(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();


    }

    /**
     * With check true this only reports; otherwise it also requests the missing permissions with
     * config.readWritePermissionRequestCode. The answer arrives in the activity's
     * onRequestPermissionsResult. It returns false whenever any permission is missing, even after
     * requesting.
     */
    public boolean isReadWritePermission(Activity activity, Boolean check) {

        ArrayList<String> storagePermissions = new ArrayList<>();

        storagePermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);

        storagePermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> missingPermissions = new ArrayList<>();

        for (String value : storagePermissions) {
            if (activity.checkSelfPermission(value) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(value);
            }
        }

        if (missingPermissions.size() > 0) {
            if (check) {
                return false;
            }

            String[] permissions = new String[missingPermissions.size()];
            missingPermissions.toArray(permissions);
            activity.requestPermissions(permissions, config.readWritePermissionRequestCode);
            return false;

        } else {

            return true;

        }

    }

    public void jumpSystemBrowser(Activity activity, String url) {
        // No handler check is made, so ActivityNotFoundException propagates when no app can open
        // the URL.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
