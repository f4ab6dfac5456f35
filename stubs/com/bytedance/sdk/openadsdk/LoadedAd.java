// Stand-in for the ad network SDK (not served by any registry): what every loaded ad shares.
package com.bytedance.sdk.openadsdk;

abstract class LoadedAd {
    boolean destroyed;

    public MediationManager getMediationManager() {
        return new MediationManager(this);
    }
}
