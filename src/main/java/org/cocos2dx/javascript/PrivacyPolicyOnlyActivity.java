/*
 * Shows the same bundled privacy page with a single exit button that finishes the activity. Unlike
 * the agree screen, nothing is written to preferences here and no other activity is started.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;

import org.cocos2d.demo.R;

public class PrivacyPolicyOnlyActivity extends Activity {

    private Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses its own layout, which has no agree button.
        setContentView(R.layout.activity_privacy2);
        WebView webView = findViewById(R.id.webview);
        Button exitbtn = findViewById(R.id.btn_exit);

        webView.loadUrl("file:///android_asset/web/index.html");
        mActivity = this;
        exitbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to whatever screen is below this one in the back stack.
                finish();
            }
        });

        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    private void agreeAndStart() {
        getSharedPreferences("agree", MODE_PRIVATE).edit().putBoolean("isagree", true).commit();
        startActivity(new Intent(this, FirstActivity.class));
        finish();
    }

}
