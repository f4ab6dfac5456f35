// Stand-in for the ad network SDK (not served by any registry): a loaded full-screen video.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd extends VideoAd {
    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        // Only the show, a skip and the close reach the listener here; the bar click and video
        // completion never fire, unlike the SDK.
        listen(listener::onAdShow, listener::onSkippedVideo, listener::onAdClose);
    }

    public void showFullScreenVideoAd(Activity activity) {
        play(activity);
    }
}
