/*
 * Static helpers that read and write one string in a SharedPreferences file whose name joins two
 * parts. A third helper shows a dialog that sends the user to this app's system settings page when
 * storage access is missing. dqsz returns null when the key is absent.
 */
package com.example;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

public class AndroidUtils {
    public static String dqsz(String nameone, Context context,String nametwo,String key) {
        // The file name is nameone followed by nametwo, for example "a" and "b" give "ab"; bcsz
        // must use the same pair.
        SharedPreferences sharedPreferences = context.getSharedPreferences(nameone+nametwo, Context.MODE_MULTI_PROCESS);
        return sharedPreferences.getString(key, null);
    }

    public static void bcsz(String nameone, Context context,String nametwo,String key,String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(nameone+nametwo, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key,value);
        // apply updates memory at once and writes to disk in the background, so a dqsz right after
        // it in this process sees the new value.
        editor.apply();
    }
    public static void showReadWritePermissionSettings(Activity activity) {
        // Returns early for a null, finishing or destroyed activity, because a dialog cannot be
        // shown on its window.
        if(activity==null||activity.isFinishing()||activity.isDestroyed()) return;
        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("兄弟，没有存储权限将无法正常使用啊，如果你需要继续使用该功能，请去系统设置中开启相应权限");
            builder.setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Opens this app's details page, where the user can grant the
                            // permission by hand.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.parse("package:"+ activity.getPackageName());
                            intent.setData(uri);
                            activity.startActivity(intent);
                        }
                    }
            );
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    }
            );
            builder.show();

        } catch (Exception e) {
            Toast.makeText(activity.getApplicationContext(), "开启权限失败，请手动前往设置", Toast.LENGTH_LONG).show();
            return;
        }

    }
}
