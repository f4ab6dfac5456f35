// Stand-in for the ad network SDK (not served by any registry): a loaded feed ad. render() answers
// later with a plain block of the asked width that has a dislike control.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

public class TTNativeExpressAd {
    static final float HEIGHT_DP = 120;

    private final Context context;
    private final AdSlot slot;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The activity is ignored: no dislike dialog opens here, and the button reports its choice at
     * once, where the SDK asks the user first.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public void render() {
        // Rendering always succeeds here with a plain block, and onAdShow, onAdClicked and
        // onRenderFail are never called, while the SDK reports the show once the view appears.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            float density = context.getResources().getDisplayMetrics().density;
            FrameLayout view = new FrameLayout(context);
            view.setBackgroundColor(Color.rgb(0x4C, 0xAF, 0x50));
            view.setMinimumWidth((int) (slot.expressWidthDp * density));
            view.setMinimumHeight((int) (HEIGHT_DP * density));
            Button dislike = new Button(context);
            dislike.setText("不感兴趣");
            dislike.setOnClickListener(v -> {
                if (dislikeCallback != null) {
                    dislikeCallback.onSelected(0, "不感兴趣", false);
                }
            });
            view.addView(dislike, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            listener.onRenderSuccess(view, slot.expressWidthDp, HEIGHT_DP);
        });
    }

    public void destroy() {
        listener = null;
        dislikeCallback = null;
    }
}
