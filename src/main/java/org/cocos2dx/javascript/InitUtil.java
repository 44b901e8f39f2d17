/*
 * Start-up hooks that only log their own name and call initEnd at once on the caller's thread; the
 * tests count those log lines to see which init ran.
 */
package org.cocos2dx.javascript;

import android.util.Log;

/**
 * Start-up routines; the SDKs that they would start (ads, analytics) are not rebuilt here.
 */
public class InitUtil {
    private static final String TAG = "qygad_InitUtil";

    public interface InitEndCallback {
        void initEnd();
    }

    public static void initFirstActivity(InitEndCallback callback) {
        Log.d(TAG, "initFirstActivity");
        callback.initEnd();
    }

    public static void initAppActivity(InitEndCallback callback) {
        Log.d(TAG, "initAppActivity");
        callback.initEnd();
    }
}
