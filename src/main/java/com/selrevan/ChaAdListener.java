/*
 * Receives the full-screen video load result for one ChaActivity. A loaded or cached ad is
 * forwarded to ChaActivity.load, and a load error is logged and finishes the activity.
 */
package com.selrevan;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import java.io.File;

class ChaAdListener implements TTAdNative.FullScreenVideoAdListener {
    final ChaActivity owner;

    ChaAdListener(final ChaActivity activity) {
        owner = activity;
    }

    @Override
    public void onError(int code, String message) {
        csj_init.logs(code + "==" + message);
        owner.finish();
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
        // On the plain load callback the ad is shown early only if a "full.load" file exists in
        // the app's files directory. Otherwise showing waits for the cached callback below.
        if (new File(owner.getFilesDir().getAbsolutePath() + "/full.load").exists()) {
            owner.load(ttFullScreenVideoAd);
        }
    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
        // Every cached ad is forwarded. A repeat after the early path is dropped by
        // ChaActivity.load's held-ad check.
        owner.load(ttFullScreenVideoAd);
    }

    @Override
    public void onFullScreenVideoCached() {
    }
}
