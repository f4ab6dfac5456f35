/*
 * Deferred first step of splash loading. It is posted to the root container, so it runs after
 * layout and can pass the container's real width and height, together with the ad loader, to
 * SplashADActivity.load.
 */
package com.selrevan;

import com.bytedance.sdk.openadsdk.TTAdNative;

class SplashLoadRunnable implements Runnable {
    final SplashADActivity owner;
    final TTAdNative adNativeLoader;

    SplashLoadRunnable(final SplashADActivity activity, final TTAdNative loader) {
        owner = activity;
        adNativeLoader = loader;
    }

    @Override
    public void run() {
        // A null handler means the activity was destroyed before layout finished, so no ad is
        // requested.
        if (owner.handler != null) {
            owner.load(owner.viewGroup.getWidth(), owner.viewGroup.getHeight(), adNativeLoader);
        }
    }
}
