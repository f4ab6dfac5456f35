/*
 * Callback fired from ChaActivity.onDestroy with the code id that the full-screen ad was loaded
 * for.
 */
package com.selrevan;

public interface DestroyCallBack {
    void onCsjDestroy(String codeId);
}
