// Stand-in for the analytics wrapper, whose service is not rebuilt: it logs what it records.
package com.game.tdutil;

import android.util.Log;

public class TDUtil {
    private static final String TAG = "TDUtil";

    public static TDUtil getInstance() {
        return new TDUtil();
    }

    public void event(String name) {
        Log.d(TAG, "event " + name);
    }

    public void onLevelBegin(String level) {
        Log.d(TAG, "onLevelBegin " + level);
    }

    public void onLevelComplete(String level) {
        Log.d(TAG, "onLevelComplete " + level);
    }

    public void onLevelFailed(String level, String cause) {
        Log.d(TAG, "onLevelFailed " + level + " cause " + cause);
    }
}
