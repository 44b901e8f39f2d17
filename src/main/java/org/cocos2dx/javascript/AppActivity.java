/*
 * Hosts the game on the Cocos2d-x activity and gives the script static entry points, each
 * forwarding its arguments unchanged to the one JsBridge built in onCreate. onCreate also runs the
 * game-screen start-up routine with a callback that does nothing, and listens for connectivity
 * changes until onDestroy.
 */
package org.cocos2dx.javascript;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import org.cocos2dx.javascript.net.NetworkStatusReceiver;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game screen; the script calls the static methods, which hand on to JsBridge.
 */
public class AppActivity extends Cocos2dxActivity {
    /**
     * Static so the static entry points can reach it. Each onCreate replaces it with a bridge for
     * the newest screen, and before the first onCreate it is null, so an early call from the
     * script throws NullPointerException.
     */
    private static JsBridge jsBridge;
    private NetworkStatusReceiver networkStatusReceiver = new NetworkStatusReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        jsBridge = new JsBridge(this);
        // initAppActivity calls initEnd before it returns, and nothing here waits on that call.
        InitUtil.initAppActivity(new InitUtil.InitEndCallback() {
            @Override
            public void initEnd() {

            }
        });
        // Paired with the unregister in onDestroy; unregistering a receiver that is not registered
        // throws IllegalArgumentException, so keep both calls in these two callbacks.
        registerReceiver(networkStatusReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(networkStatusReceiver);
        super.onDestroy();
    }

    public static void videoAD() {
        jsBridge.videoAD();
    }

    public static void showAD() {
        jsBridge.showAD();
    }

    public static void quitgame() {
        jsBridge.quitgame();
    }

    public static void closeBanner() {
        jsBridge.closeBanner();
    }

    public static void showBanner() {
        jsBridge.showBanner();
    }

    public static void tongji(String str) {
        jsBridge.tongji(str);
    }

    public static void tongjiBeginLevel(String str) {
        jsBridge.tongjiBeginLevel(str);
    }

    public static void tongjiCompletedLevel(String str) {
        jsBridge.tongjiCompletedLevel(str);
    }

    public static void tongjiFailedLevel(String str) {
        jsBridge.tongjiFailedLevel(str);
    }

    public static void tongjiFailedLevel(String str, String causeStr) {
        jsBridge.tongjiFailedLevel(str, causeStr);
    }
}
