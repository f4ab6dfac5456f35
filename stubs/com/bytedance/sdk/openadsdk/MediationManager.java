// Stand-in for the ad network SDK (not served by any registry): the mediation side of one ad.
package com.bytedance.sdk.openadsdk;

public class MediationManager {
    private final LoadedAd ad;

    MediationManager(LoadedAd ad) {
        this.ad = ad;
    }

    /** Releases the ad: it makes no further callbacks. */
    public void destroy() {
        ad.destroyed = true;
    }
}
