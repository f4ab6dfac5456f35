// Stand-in for the ad network SDK (not served by any registry): a loaded reward video.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

public class TTRewardVideoAd extends VideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean verify, int amount, String name, int code, String msg);

        void onRewardArrived(boolean verify, int type, Bundle extra);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        // Only the show, a skip and the close reach the listener here; onRewardVerify and
        // onRewardArrived never fire, unlike the SDK, which reports the reward once earned.
        listen(listener::onAdShow, listener::onSkippedVideo, listener::onAdClose);
    }

    public void showRewardVideoAd(Activity activity) {
        play(activity);
    }
}
