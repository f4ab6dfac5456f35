/*
 * Receives the reward video load result for one JLActivity. A loaded or cached ad is forwarded to
 * handleAD, and an error is logged and finishes the activity.
 */
package com.selrevan;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.io.File;

class JLAdListener implements TTAdNative.RewardVideoAdListener {
    final JLActivity owner;

    JLAdListener(final JLActivity activity) {
        owner = activity;
    }

    @Override
    public void onError(int code, String message) {
        csj_init.logs(code + "==" + message);
        owner.finish();
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
        // The ad is handed over early only when a "full.load" file exists in the app's files
        // directory. Otherwise the cached callback below does it.
        if (new File(owner.getFilesDir().getAbsolutePath() + "/full.load").exists()) {
            owner.handleAD(ttRewardVideoAd);
        }
    }

    @Override
    public void onRewardVideoCached() {
    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
        // Each cached ad is forwarded. A repeat after the early handover is ignored by handleAD
        // because an ad is already held.
        owner.handleAD(ttRewardVideoAd);
    }
}
