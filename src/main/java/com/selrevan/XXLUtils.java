/*
 * Loads one native express ad and renders it into a container the caller supplies. show resets any
 * previous ad through closs, stores the activity and container, converts the width from pixels to
 * dp and requests a single ad. load attaches interaction and dislike listeners, then calls render,
 * and the rendered view replaces the container's children. closs destroys the held ad, empties the
 * container and clears every field; picking a dislike option also triggers it. An instance holds
 * at most one ad at a time.
 */
package com.selrevan;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class XXLUtils {
    private TTAdNative mTTAdNative;
    private TTNativeExpressAd mTTAd;
    private ViewGroup viewGroup;
    private Activity activity;

    /**
     * Can be called repeatedly. After the first call, the null checks skip destroy and
     * removeAllViews, and only the fields are cleared again.
     */
    public void closs() {
        if (mTTAd != null) {
            mTTAd.destroy();
        }
        if (viewGroup != null) {
            viewGroup.removeAllViews();
        }
        mTTAdNative = null;
        mTTAd = null;
        activity = null;
        viewGroup = null;
    }

    /**
     * Rounds to the nearest dp. For example, 1080 px at density 3.0 gives 360.0 plus 0.5, so 360,
     * and 1081 px gives 360.33 plus 0.5, still 360.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public void show(Activity activity, ViewGroup viewGroup, String codeId, int outWidth) {
        if (activity == null || viewGroup == null) {
            return;
        }
        // Clearing first destroys the previous ad and nulls mTTAd. Without that, load's held-ad
        // check would reject the new ad.
        closs();
        this.activity = activity;
        this.viewGroup = viewGroup;
        viewGroup.removeAllViews();
        int widthDp = px2dip(activity, outWidth);
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告代码位ID
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(widthDp, 0)//期望模板广告view的size，单位dp
                .setAdCount(1)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                // Load errors are only logged, and the container stays empty.
                csj_init.logs(code + "==" + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() <= 0) {
                    csj_init.logs("ads size 0");
                    return;
                }
                // Only the first ad is used, matching the count of one requested above.
                load(ads.get(0));
            }
        });
    }

    private void load(TTNativeExpressAd ttNativeExpressAd) {
        // These fields are null if closs ran between the request and the response, so a late
        // result is dropped.
        if (activity == null || viewGroup == null) {
            return;
        }
        if (ttNativeExpressAd == null) {
            csj_init.logs( "ttNativeExpressAd null");
            return;
        }
        // While one ad is held, any further ad is ignored until closs clears it.
        if (mTTAd != null) {
            return;
        }
        mTTAd = ttNativeExpressAd;
        mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                csj_init.logs(msg + "==" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // The container may have been cleared by a dislike before rendering finished.
                // Otherwise its old children are replaced by the rendered view.
                if (viewGroup != null) {
                    viewGroup.removeAllViews();
                    viewGroup.addView(view);
                }
            }
        });

        mTTAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // A dislike choice removes the ad and resets all state. A new show call is needed
                // to display another ad.
                closs();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onShow() {
            }
        });
        // Rendering reports back through onRenderSuccess, which attaches the view, or
        // onRenderFail, which only logs.
        mTTAd.render();
    }
}
