/*
 * Shows a splash ad over a screen carrying the app icon and name from the "appIcon" and "appName"
 * extras. onCreate posts a SplashLoadRunnable to the root container, so load runs with the
 * container's laid-out width and height. load requests one ad with code id csj_init.kai and arms
 * an exit timer. A ready ad goes to showSplashAd, which centres the ad's view in the root
 * container. The handler doubles as an alive flag: onDestroy clears its callbacks, releases the ad
 * and nulls it, so later load or show calls do nothing.
 */
package com.selrevan;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.io.File;

public class SplashADActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_adactivity);
        // SplashLoadRunnable reads this container's size, and showSplashAd uses it as the parent
        // of the ad view.
        viewGroup = findViewById(R.id.root);
        ((ImageView) findViewById(R.id.ImageView)).setImageResource(getIntent().getIntExtra("appIcon", 0));
        ((TextView) findViewById(R.id.TextView)).setText(getIntent().getStringExtra("appName"));
        handler = new Handler(Looper.getMainLooper());
        // Posted, so the load runs once the container is laid out and has its size.
        viewGroup.post(new SplashLoadRunnable(this, TTAdSdk.getAdManager().createAdNative(this)));
    }

    ViewGroup viewGroup;
    private CSJSplashAd mCsjSplashAd;
    Handler handler;
    private boolean isAdShow;

    /**
     * Width and height are the root container's pixel size, as measured by SplashLoadRunnable.
     */
    final void load(int width, int height, TTAdNative adNativeLoader) {
        // The accepted image height is four fifths of the container height. For a 1080 by 2000
        // container, this requests 1080 by 1600. The same csj_init.timeOut value serves as the
        // load timeout and as the exit timer's delay.
        adNativeLoader.loadSplashAd(new AdSlot.Builder()
                .setCodeId(csj_init.kai)
                .setAdCount(1)
                .setAdLoadType(TTAdLoadType.LOAD)
                .setImageAcceptedSize(width, (int) (height * 4 / 5f))
                .build(), new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
                // The ad is shown on load only if a "full.load" file exists in the files
                // directory. Otherwise showing waits for render success.
                if (new File(getFilesDir().getAbsolutePath() + "/full.load").exists()) {
                    showSplashAd(csjSplashAd);
                }
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                csj_init.logs(csjAdError.getCode() + "==" + csjAdError.getMsg());
                finish();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                // Render success can follow a load that already showed the ad. That second call is
                // dropped by showSplashAd's held-ad check.
                showSplashAd(csjSplashAd);
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                csj_init.logs("开屏渲染失败");
                finish();
            }
        }, csj_init.timeOut
        );
        // After the timeout, the loading card gives way to an exit view that finishes on tap. The
        // screen closes at once unless an ad has already shown.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    findViewById(R.id.shangCardView).setVisibility(View.GONE);
                    findViewById(R.id.exitView).setVisibility(View.VISIBLE);
                    findViewById(R.id.exitView).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    // When the ad is visible, the screen stays open until the ad closes or the
                    // exit view is tapped.
                    if (!isAdShow) {
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, csj_init.timeOut);
    }

    /**
     * Guards run in order: a null handler means the activity is destroyed; a null ad closes the
     * screen; any call after an ad is held is ignored, so the view is added at most once.
     */
    public void showSplashAd(CSJSplashAd csjSplashAd) {
        if (handler == null) {
            return;
        }
        if (csjSplashAd == null) {
            csj_init.logs("csjSplashAd null");
            finish();
            return;
        }
        if (mCsjSplashAd != null) {
            return;
        }
        mCsjSplashAd = csjSplashAd;
        mCsjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                isAdShow = true;
                csj_init.advertisingStatus.onAdShow(SplashADActivity.this);
            }

            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd) {

            }

            @Override
            public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                finish();
            }
        });
        // Without a view to attach there is nothing to display, so the screen closes.
        View splashView = mCsjSplashAd.getSplashView();
        if (splashView == null) {
            csj_init.logs("splashView null");
            finish();
            return;
        }
        if (handler != null) {
            // The ad view keeps its own wrapped size and is centred in the root container.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            viewGroup.addView(splashView, layoutParams);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the splash ends only by ad close, an error or the timer
        // path.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Removing every queued message cancels the exit timer, so it cannot touch views after
            // destruction.
            handler.removeCallbacksAndMessages(null);
        }
        if (mCsjSplashAd != null) {
            if (mCsjSplashAd.getMediationManager() != null) {
                mCsjSplashAd.getMediationManager().destroy();
            }
        }
        handler = null;
        mCsjSplashAd = null;
        super.onDestroy();
    }
}
