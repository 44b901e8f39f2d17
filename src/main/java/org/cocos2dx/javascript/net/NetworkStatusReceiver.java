/*
 * Runs both InitUtil initialisations again each time a network-change broadcast arrives while
 * NetUtil reports a connection. Broadcasts that arrive while disconnected do nothing.
 */
package org.cocos2dx.javascript.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.cocos2dx.javascript.InitUtil;

public class NetworkStatusReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("app", "网络状态改变");
        if (NetUtil.networkIsConnected(context)) {
            // Both callbacks are empty, so completion is ignored, and initAppActivity is called as
            // soon as initFirstActivity returns.
            InitUtil.initFirstActivity(new InitUtil.InitEndCallback() {
                @Override
                public void initEnd() {

                }
            });
            InitUtil.initAppActivity(new InitUtil.InitEndCallback() {
                @Override
                public void initEnd() {

                }
            });
        }
    }
}
