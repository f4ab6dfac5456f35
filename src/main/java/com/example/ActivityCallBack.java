/*
 * Tracks the most recently created, started or resumed activity in a shared singleton and passes
 * start and stop events to a BackendTimeout, once register has run. register also installs the
 * global ad-show hook, so each shown ad gets an exit button from ActivityUtils. ActivityUtils
 * reads currentActivity and application back from this same singleton. onEvent records a page
 * visit of near-zero length with StatService.
 */
package com.example;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.baidu.mobstat.StatService;
import com.selrevan.csj_init;

public class ActivityCallBack implements Application.ActivityLifecycleCallbacks{
    public Activity currentActivity;



    private volatile static ActivityCallBack instance;


    /**
     * Lazy singleton; synchronized, so concurrent first calls still create one instance.
     */
    public static synchronized ActivityCallBack getInstance() {
        if (instance == null) {
            instance = new ActivityCallBack();
        }
        return instance;
    }

    public Application application;

    /**
     * Each call replaces backendTimeout with a fresh one, which drops its started count and
     * background time. Unregistering first keeps repeated calls from adding this callback twice.
     */
    public void register(Application application){
       if(application==null) return;
        this.application = application;
        backendTimeout = new BackendTimeout();
        csj_init.advertisingStatus  = new csj_init.AdvertisingStatus(){
            @Override
            public void onAdShow(Activity context) {
                new ActivityUtils().addExitButton(context);
            }
        };
        application.unregisterActivityLifecycleCallbacks(this);
        application.registerActivityLifecycleCallbacks(this);
    }

    public void onEvent(String key){
        if(application==null||key==null) return;
        // Starting and ending the page back to back logs the key as a visit of about zero
        // duration.
        StatService.onPageStart(application, key);
        StatService.onPageEnd(application, key);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // No callback here clears currentActivity, so after a destroy it can still refer to a
        // finished activity.
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;

        if(backendTimeout!=null)
            backendTimeout.onActivityStarted(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        if(backendTimeout!=null)
        backendTimeout.onActivityStopped(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
    private BackendTimeout backendTimeout;
    /**
     * BackendTimeout only checks the elapsed time when backgroundStartTime > 0, so zeroing it
     * skips the ad on the next return to the foreground.
     */
    public void resetTime(){
     if(backendTimeout!=null)  backendTimeout.backgroundStartTime = 0;
    }

}
