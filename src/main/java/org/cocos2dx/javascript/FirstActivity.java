/*
 * Routes each launch either to the privacy page or, once agreement is saved, through the
 * first-screen start-up routine to the game, finishing itself either way so Back skips it.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Launcher: opens the privacy page until the player has agreed, then runs init and the game.
 */
public class FirstActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing file or key reads as false, so a fresh install always sees the privacy page.
        if (!getSharedPreferences("agree", MODE_PRIVATE).getBoolean("isagree", false)) {
            startActivity(new Intent(this, PrivacyPolicyActivity.class));
            finish();
            return;
        }
        InitUtil.initFirstActivity(new InitUtil.InitEndCallback() {
            @Override
            public void initEnd() {
                startActivity(new Intent(FirstActivity.this, AppActivity.class));
                finish();
            }
        });
    }
}
