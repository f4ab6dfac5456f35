/*
 * Hosts one reward video ad. It follows the same load, show and timeout flow as the full-screen
 * screen: JLAdListener forwards ready ads to handleAD, and a JLExitTask is posted on
 * csj_init.timeOut. The handler and held ad are shared state that onDestroy cancels, releases and
 * nulls. Unlike the full-screen screen, skipping the video closes the activity, and onDestroy
 * reports to no destroy callback.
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
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class JLActivity extends Activity {
    private TTRewardVideoAd mTTRewardVideoAd;
    private Handler handler;
    boolean isAdShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jlactivity);
        handler = new Handler(Looper.getMainLooper());
        // Only the exact string "1" picks jlsp_s. For example, "0", a missing extra or null all
        // give jlsp_h, because "1".equals(null) is false.
        String codeId = "1".equals(getIntent().getStringExtra("isVertical")) ? csj_init.jlsp_s : csj_init.jlsp_h;
        TTAdSdk.getAdManager().createAdNative(this).loadRewardVideoAd(new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build(), new JLAdListener(this));
        handler.postDelayed(new JLExitTask(this), csj_init.timeOut);
    }

    /**
     * Guards run in order: a null handler means the activity is already destroyed; a null ad
     * closes the screen; any call after an ad is held is ignored, so the cached callback cannot
     * show a second copy.
     */
    final void handleAD(TTRewardVideoAd ttRewardVideoAd) {
        if (handler == null) {
            return;
        }
        if (ttRewardVideoAd == null) {
            csj_init.logs("ttRewardVideoAd null");
            finish();
            return;
        }
        if (mTTRewardVideoAd != null) {
            return;
        }
        mTTRewardVideoAd = ttRewardVideoAd;
        mTTRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                // Once this is set, JLExitTask keeps the screen open when the timeout fires.
                isAdShow = true;
                csj_init.advertisingStatus.onAdShow(JLActivity.this);
            }

            @Override
            public void onAdVideoBarClick() {

            }

            @Override
            public void onAdClose() {
                finish();
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onVideoError() {
            }

            @Override
            public void onRewardVerify(boolean b, int i, String s, int i1, String s1) {
            }

            @Override
            public void onRewardArrived(boolean b, int i, Bundle bundle) {

            }

            @Override
            public void onSkippedVideo() {
                // Skipping the video ends the activity at once instead of waiting for the close
                // callback.
                csj_init.logs("onSkippedVideo");
                finish();
            }
        });
        mTTRewardVideoAd.showRewardVideoAd(JLActivity.this);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so leaving happens only through ad close, skip, error or the
        // timeout path.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Cancels a pending JLExitTask, so it cannot run against a destroyed activity.
            handler.removeCallbacksAndMessages(null);
        }
        if (mTTRewardVideoAd != null) {
            if (mTTRewardVideoAd.getMediationManager() != null) {
                mTTRewardVideoAd.getMediationManager().destroy();
            }
        }
        // Nulling the handler makes any late handleAD call return at its first guard.
        handler = null;
        mTTRewardVideoAd = null;
        super.onDestroy();
    }


}
