/*
 * Static holder for ad SDK settings, slot ids, global hooks and screen launchers. init sets
 * isSuccessCode to -1, then initializes and starts TTAdSdk; AdInitCallback later stores 200 or
 * 404. goCha, goJL and goSplash start ad activities with their settings as extras. logs discards
 * its argument.
 */
package com.selrevan;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;

public class csj_init {
    // 穿山甲加载状态码
    public static int isSuccessCode;
    public static String appId ="5801676";
    public static String appName ="5801676";
    public static int timeOut = 16000;
    public static String kai="";
    public static String cha1="";
    public static String cha2="";
    public static String jlsp_s="";
    public static String jlsp_h="";
    public static String xxl="";
    /**
     * Must run before AndroidChannel.initAD polls, because -1 is what marks the pending state.
     */
    public static void init(Application application){
        isSuccessCode = -1;
        initCSJAdSdk(application);
    }
    public static void logs(Object msg) {
    }
    public static DestroyCallBack destroyCallBack = null;


    //广告展示时的全局回调
    public static AdvertisingStatus advertisingStatus = null;


    public interface AdvertisingStatus {
        void onAdShow(Activity context);
    }

    public static void goCha(Activity activity,String vertical){
        // The slot id passed in travels as the "codeId" extra.
        Intent intent = new Intent(activity, ChaActivity.class).putExtra("codeId",vertical);
        activity.startActivity(intent);
    }


    public static void goJL(Activity activity,boolean isVertical){
        Intent intent = new Intent(activity, JLActivity.class);
        // The "isVertical" extra is the string "1" only when true and is absent otherwise.
        if(isVertical){
            intent.putExtra("isVertical","1");
        }
        activity.startActivity(intent);
    }

    public static void goSplash(Activity activity,int appIcon,String appName){
        Intent intent = new Intent(activity, SplashADActivity.class);
        intent.putExtra("appIcon",appIcon);
        intent.putExtra("appName",appName);
        activity.startActivity(intent);
    }

    private static void initCSJAdSdk(Context context) {
        // init must precede start; the start callback reports the result.
        TTAdSdk.init(context, buildConfig(context));
        TTAdSdk.start(new AdInitCallback());
    }


    /**
     * Debug output off, single process, and permission decisions taken from the controller below.
     */
    private static TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId(appId)
                .appName(appName)
                .debug(false)
                .themeStatus(0)
                .supportMultiProcess(false)
                .customController(getTTCustomController())
                .build();
    }

    //授权信息控制
    private static  TTCustomController getTTCustomController(){
        // All five hooks return true, letting the SDK use location, phone state, external storage,
        // Android ID and Wi-Fi state.
        return new TTCustomController() {
            //是否允许sdk获取地理位置信息
            @Override
            public boolean isCanUseLocation() {
                return true;
            }

            //是否允许sdk读取deviceid
            @Override
            public boolean isCanUsePhoneState() {
                return true;
            }

            //是否允许sdk读取外部存储
            @Override
            public boolean isCanUseWriteExternal() {
                return true;
            }

            @Override
            public boolean isCanUseAndroidId() {
                return true;
            }

            @Override
            public boolean isCanUseWifiState() {
                return true;
            }

        };
    }
}
