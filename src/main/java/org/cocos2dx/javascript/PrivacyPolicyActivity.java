/*
 * Shows a bundled HTML privacy page in a WebView with agree and exit buttons. Agreeing stores the
 * "isagree" flag in the "agree" preferences, starts FirstActivity and closes this screen. Pressing
 * exit does not close the screen right away; it opens a dialog whose positive button runs the same
 * agree path and whose neutral button finishes the activity without writing the flag.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;

import org.cocos2d.demo.R;

public class PrivacyPolicyActivity extends Activity {


    /**
     * Holds the activity so the anonymous listeners can use it as a Context, since `this` inside
     * them refers to the listener.
     */
    private Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        WebView webView = findViewById(R.id.webview);
        Button exitbtn = findViewById(R.id.btn_exit);
        Button agreebtn = findViewById(R.id.btn_agree);

        // Loads the page from the APK's assets folder, so no network is needed.
        webView.loadUrl("file:///android_asset/web/index.html");
        mActivity = this;
        exitbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The builder needs the activity as its Context, which is why mActivity is passed
                // instead of `this`.
                AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
                dialog.setMessage("不同意无法进入游戏");
                dialog.setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        agreeAndStart();
                    }
                });
                dialog.setNeutralButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only this activity is finished and "isagree" stays unwritten.
                        mActivity.finish();
                    }
                });
                dialog.create().show();
            }
        });
        agreebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agreeAndStart();

            }
        });

        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    /**
     * commit() writes "isagree" synchronously before FirstActivity starts, and finish() drops this
     * screen from the back stack.
     */
    private void agreeAndStart() {
        getSharedPreferences("agree", MODE_PRIVATE).edit().putBoolean("isagree", true).commit();
        startActivity(new Intent(this, FirstActivity.class));
        finish();
    }

}
