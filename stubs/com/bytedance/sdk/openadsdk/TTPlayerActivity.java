// Stand-in for the ad network SDK (not served by any registry): its own video player screen. It
// reports the show when it comes on screen, a skip from its skip control, and the close when it
// goes away.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TTPlayerActivity extends Activity {
    private VideoAd ad;
    private boolean shown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ad = VideoAd.playing;
        VideoAd.playing = null;
        FrameLayout screen = new FrameLayout(this);
        screen.setBackgroundColor(Color.BLACK);
        // No video plays here: placeholder text stands in, so completion is never reported and the
        // screen stays until the close control or back ends it.
        TextView video = new TextView(this);
        video.setText("视频广告");
        video.setTextColor(Color.WHITE);
        screen.addView(video, params(Gravity.CENTER));
        screen.addView(button("跳过", v -> {
            if (live()) {
                ad.skipped.run();
            }
        }), params(Gravity.TOP | Gravity.START));
        screen.addView(button("关闭", v -> finish()), params(Gravity.TOP | Gravity.END));
        setContentView(screen);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!shown && live()) {
            shown = true;
            ad.shown.run();
        }
    }

    @Override
    protected void onDestroy() {
        if (live()) {
            ad.closed.run();
        }
        super.onDestroy();
    }

    private boolean live() {
        return ad != null && !ad.destroyed;
    }

    private Button button(String text, View.OnClickListener onClick) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(onClick);
        return button;
    }

    private static FrameLayout.LayoutParams params(int gravity) {
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, gravity);
    }
}
