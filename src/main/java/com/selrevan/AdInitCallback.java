/*
 * TTAdSdk.start callback that stores the outcome in csj_init.isSuccessCode, 200 for success and
 * 404 for failure.
 */
package com.selrevan;

import com.bytedance.sdk.openadsdk.TTAdSdk;

class AdInitCallback implements TTAdSdk.Callback {
    @Override
     public void success() {
        csj_init.isSuccessCode = 200;
        csj_init.logs("isSuccessCode: " + csj_init.isSuccessCode);
    }
    @Override
     public void fail(int code, String msg) {
        csj_init.isSuccessCode = 404;
        csj_init.logs("isSuccessCode: " + csj_init.isSuccessCode);
    }

}
