// Stand-in for the page-view statistics SDK (not served by any registry): records each page's
// start and end and the time between them in the log under the tag "StatService".
package com.baidu.mobstat;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class StatService {
    static final String TAG = "StatService";
    private static final Map<String, Long> STARTED = new HashMap<>();

    public static synchronized void onPageStart(Context context, String pageName) {
        STARTED.put(pageName, SystemClock.elapsedRealtime());
        Log.i(TAG, "page start: " + pageName);
    }

    public static synchronized void onPageEnd(Context context, String pageName) {
        Long start = STARTED.remove(pageName);
        if (start == null) {
            Log.w(TAG, "page end without start: " + pageName);
            return;
        }
        Log.i(TAG, "page view: " + pageName + ", " + (SystemClock.elapsedRealtime() - start) + " ms");
    }
}
