// Stand-in for the ad network SDK (not served by any registry): a loaded splash ad. Its view is a
// plain block of the asked size that reports the show once on screen, with a skip control.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

public class CSJSplashAd extends LoadedAd {
    static final int CLOSE_SKIP = 1;

    private final Context context;
    private final AdSlot slot;
    private SplashAdListener listener;
    private View splashView;

    CSJSplashAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        if (splashView == null) {
            FrameLayout view = new FrameLayout(context) {
                private boolean shown;

                @Override
                protected void onAttachedToWindow() {
                    super.onAttachedToWindow();
                    if (!shown && live()) {
                        shown = true;
                        listener.onSplashAdShow(CSJSplashAd.this);
                    }
                }
            };
            view.setBackgroundColor(Color.rgb(0xFF, 0xB3, 0x00));
            view.setMinimumWidth(slot.imageWidth);
            view.setMinimumHeight(slot.imageHeight);
            Button skip = new Button(context);
            skip.setText("跳过");
            skip.setOnClickListener(v -> {
                if (live()) {
                    listener.onSplashAdClose(this, CLOSE_SKIP);
                }
            });
            view.addView(skip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            splashView = view;
        }
        return splashView;
    }

    private boolean live() {
        return !destroyed && listener != null;
    }
}
