// Stand-in for the ad network SDK (not served by any registry): what the full-screen and reward
// videos share. Showing one opens the SDK's own player screen, which reports back through it.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Intent;

abstract class VideoAd extends LoadedAd {
    // The ad that the next player screen plays.
    static VideoAd playing;

    // What the app's listener hears of the show, a skip and the close.
    Runnable shown = () -> { };
    Runnable skipped = () -> { };
    Runnable closed = () -> { };

    final void listen(Runnable shown, Runnable skipped, Runnable closed) {
        this.shown = shown;
        this.skipped = skipped;
        this.closed = closed;
    }

    final void play(Activity activity) {
        playing = this;
        activity.startActivity(new Intent(activity, TTPlayerActivity.class));
    }
}
