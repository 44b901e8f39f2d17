/*
 * Receives calls from the game's JavaScript side and answers some of them back into JavaScript. A
 * video-ad request goes to the UI thread, waits a delay that depends on the device model, then
 * evaluates the success callback script on the GL thread. The analytics methods log their string
 * and hand it to the TDUtil singleton, while the banner and interstitial entry points only log.
 */
package org.cocos2dx.javascript;

import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.game.tdutil.TDUtil;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class JsBridge {
    private AppActivity mActivity;
    private String TAG = "qygad_JsBridge";
    private boolean isX5 = false;
    /**
     * Set to false for five seconds after a video success on "x7" models, then restored by a
     * delayed Handler post.
     */
    private boolean canShowBanner = true;

    public JsBridge(AppActivity activity) {
        isX5 = false;
        mActivity = activity;
    }

    private void videoSuccess() {
        Log.e(TAG, "===>>>videosuccess");
        // Success is reported 500 ms later by default; a model such as "ABC-X7" lowercases to
        // "abc-x7", which contains "x7", so it waits 1000 ms instead.
        int delaytime = 500;
        if (Build.MODEL.toLowerCase().contains("x7")) {
            delaytime = 1000;
            canShowBanner = false;
            // A Handler built with no looper binds to the calling thread's looper, which is the
            // main thread here because videoAD reaches this method through runOnUiThread.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    canShowBanner = true;
                }
            }, 5000);

        }
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // The delayed post fires on the main thread, so script evaluation is handed over
                // to the GL thread.
                mActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("window.nativeBridge.videoSuccess();");
                    }
                });
            }
        }, delaytime);
    }

    /**
     * No ad is shown in this method; it goes straight to videoSuccess on the UI thread, which then
     * reports success to JavaScript.
     */
    public void videoAD() {
        Log.d(TAG, "===>>>js调用java视频广告");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                videoSuccess();
            }
        });
    }

    /**
     * Posts the failure callback to the GL thread with no delay.
     */
    private void videoFailed() {
        Log.e(TAG, "===>>>videoFailed");
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.nativeBridge.videoFailed();");
            }
        });

    }

    public void showAD() {
        Log.d(TAG, "===>>>JS调Java插屏广告1");
        Log.d(TAG, "===>>>JS调Java插屏广告2");
    }

    public void quitgame() {
        mActivity.finish();
        // Ends the whole process right after finishing this activity.
        System.exit(0);
    }

    public void closeBanner() {
        Log.e(TAG, "===>>>JS调Java的hideBanner");
    }

    public void showBanner() {
        Log.e(TAG, "===>>>JS调Java的Banner广告");
    }


    public void tongji(String str) {
        Log.d(TAG, "JS调Java的统计=====>" + str);
        TDUtil.getInstance().event(str);
    }

    public void tongjiBeginLevel(String str) {
        Log.d(TAG, "onBegin" + str);
        TDUtil.getInstance().onLevelBegin(str);
    }

    public void tongjiCompletedLevel(String str) {
        Log.d(TAG, "onCompleted" + str);
        TDUtil.getInstance().onLevelComplete(str);
    }

    public void tongjiFailedLevel(String str) {
        // Same report as the two-argument overload, with an empty cause and no log line.
        TDUtil.getInstance().onLevelFailed(str, "");
    }

    public void tongjiFailedLevel(String str, String causeStr) {
        Log.d(TAG, "onFailed" + str + "cause" + causeStr);
        TDUtil.getInstance().onLevelFailed(str, causeStr);
    }


}
