/*
 * Hosts one full-screen video ad whose code id comes from the "codeId" intent extra. onCreate
 * starts the load with a ChaAdListener, which passes the ready ad back into load. It also posts a
 * ChaExitTask to run after csj_init.timeOut milliseconds, which swaps the loading card for an exit
 * view and closes the screen if no ad has shown. The handler and the held ad are shared state.
 * onDestroy cancels pending handler work, releases the ad, nulls both fields and reports the code
 * id to csj_init.destroyCallBack.
 */
package com.selrevan;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class ChaActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cha);
        handler = new Handler(Looper.getMainLooper());
        // The ad load and the timeout start together. Whichever finishes first decides whether the
        // screen shows an ad or closes.
        TTAdSdk.getAdManager().createAdNative(this).loadFullScreenVideoAd(new AdSlot.Builder()
                .setCodeId(getIntent().getStringExtra("codeId"))
                .setAdLoadType(TTAdLoadType.LOAD)
                .build(), new ChaAdListener(this));
        handler.postDelayed(new ChaExitTask(this), csj_init.timeOut);
    }

    /**
     * ChaAdListener can call this twice for one ad. The guards run in order: a null handler means
     * onDestroy already ran, so a late callback is dropped; a null ad closes the screen; any call
     * after an ad is held is ignored, so the ad is shown at most once.
     */
    final void load(TTFullScreenVideoAd videoAd) {
        if (handler == null) {
            return;
        }
        if (videoAd == null) {
            csj_init.logs("videoAd为空");
            finish();
            return;
        }
        if (mTTFullScreenVideoAd != null) {
            return;
        }
        mTTFullScreenVideoAd = videoAd;
        mTTFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                csj_init.logs("onAdShow");
                // ChaExitTask reads this flag. Once it is true, the timeout only reveals the exit
                // view and leaves the screen open.
                isAdShow = true;
                csj_init.advertisingStatus.onAdShow(ChaActivity.this);
            }

            @Override
            public void onAdVideoBarClick() {
            }

            @Override
            public void onAdClose() {
                // Closing the ad ends the activity, which then runs the cleanup in onDestroy.
                finish();
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onSkippedVideo() {
            }
        });
        mTTFullScreenVideoAd.showFullScreenVideoAd(ChaActivity.this);
    }

    private TTFullScreenVideoAd mTTFullScreenVideoAd;
    private Handler handler;
    boolean isAdShow;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed. The screen ends only through ad close, a load error, the exit
        // view or the timeout.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Dropping every queued message cancels a pending ChaExitTask, so it cannot touch the
            // views of a destroyed activity.
            handler.removeCallbacksAndMessages(null);
        }
        if (mTTFullScreenVideoAd != null) {
            if (mTTFullScreenVideoAd.getMediationManager() != null) {
                mTTFullScreenVideoAd.getMediationManager().destroy();
            }
        }
        handler = null;
        mTTFullScreenVideoAd = null;
        // Reports the same "codeId" extra the ad was loaded with.
        if (csj_init.destroyCallBack != null) {
            csj_init.destroyCallBack.onCsjDestroy(getIntent().getStringExtra("codeId"));
        }
        super.onDestroy();
    }
}
