/*
 * Robolectric tests that run the launcher, privacy pages and game screen inside the JVM and judge
 * them by saved preferences, started intents, main-looper timing and log lines. The stubs turn
 * script calls and analytics into log messages, so ShadowLog is where JsBridge's behaviour is
 * seen; Robolectric gives each test fresh preferences, so each one begins unagreed.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.webkit.WebView;

import java.security.Permission;
import java.time.Duration;
import java.util.Arrays;
import java.util.stream.Collectors;

import org.cocos2d.demo.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns the class that FirstActivity started from the real launch intent; FirstActivity must
     * finish in both of its branches.
     */
    private String launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage("org.cocos2d.demo");
        Activity first = Robolectric.buildActivity(FirstActivity.class, launcher).setup().get();
        assertTrue(first.isFinishing());
        return next(first);
    }

    /**
     * getNextStartedActivity consumes the intent it returns, so a second call on the same activity
     * gives null; null means nothing was started.
     */
    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private boolean agreed() {
        return app.getSharedPreferences("agree", Activity.MODE_PRIVATE).getBoolean("isagree", false);
    }

    /**
     * Sets the page up fully and checks it loaded the bundled asset page before any click.
     */
    private static Activity open(Class<? extends Activity> type) {
        Activity activity = Robolectric.buildActivity(type).setup().get();
        WebView page = activity.findViewById(R.id.webview);
        assertEquals("file:///android_asset/web/index.html", shadowOf(page).getLastLoadedUrl());
        return activity;
    }

    /**
     * The dialog delivers button clicks through a Handler, so the main looper is idled before the
     * caller asserts on the outcome.
     */
    private static void answerExitDialog(Activity privacy, int button) {
        privacy.findViewById(R.id.btn_exit).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launcherShowsPrivacyPageUntilAgreedThenGame() {
        assertEquals(PrivacyPolicyActivity.class.getName(), launch());
        Activity privacy = open(PrivacyPolicyActivity.class);
        privacy.findViewById(R.id.btn_agree).performClick();
        assertTrue(agreed());
        assertEquals(FirstActivity.class.getName(), next(privacy));
        assertEquals(AppActivity.class.getName(), launch());
    }

    @Test
    public void exitDialogLeavesWithoutSavingOrAgrees() {
        // Neutral leaves without saving or starting anything, while positive acts like Agree; the
        // page is rebuilt because the first one is finishing.
        Activity privacy = open(PrivacyPolicyActivity.class);
        answerExitDialog(privacy, AlertDialog.BUTTON_NEUTRAL);
        assertTrue(privacy.isFinishing());
        assertFalse(agreed());
        assertNull(next(privacy));

        privacy = open(PrivacyPolicyActivity.class);
        answerExitDialog(privacy, AlertDialog.BUTTON_POSITIVE);
        assertTrue(agreed());
        assertEquals(FirstActivity.class.getName(), next(privacy));
    }

    @Test
    public void readOnlyPageClosesWithoutSaving() {
        Activity page = open(PrivacyPolicyOnlyActivity.class);
        // Asserted without idling the looper, so the page must finish within the click itself.
        page.findViewById(R.id.btn_exit).performClick();
        assertTrue(page.isFinishing());
        assertFalse(agreed());
    }

    /**
     * Counts exact matches across all tags; callers clear ShadowLog first so the count covers a
     * single step.
     */
    private static long logged(String msg) {
        return ShadowLog.getLogs().stream().filter(log -> log.msg.equals(msg)).count();
    }

    /**
     * Proves the success callback fires exactly at the given delay after videoAD: none one
     * millisecond early, exactly one right on time.
     */
    private static void assertVideoSuccessAfter(long millis) {
        ShadowLog.clear();
        AppActivity.videoAD();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis - 1));
        assertEquals(0, logged("window.nativeBridge.videoSuccess();"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, logged("window.nativeBridge.videoSuccess();"));
    }

    @Test
    public void scriptCallsReachJsBridge() {
        Activity game = Robolectric.setupActivity(AppActivity.class);
        assertVideoSuccessAfter(500);
        // The device model raises the expected delay from 500 to 1000 milliseconds.
        ShadowBuild.setModel("vivo X7");
        assertVideoSuccessAfter(1000);

        AppActivity.tongji("share");
        AppActivity.tongjiBeginLevel("3");
        AppActivity.tongjiCompletedLevel("3");
        AppActivity.tongjiFailedLevel("4");
        AppActivity.tongjiFailedLevel("5", "timeout");
        // The one-argument failure must log an empty cause, not the text null.
        assertEquals(Arrays.asList("event share", "onLevelBegin 3", "onLevelComplete 3",
                "onLevelFailed 4 cause ", "onLevelFailed 5 cause timeout"),
                ShadowLog.getLogsForTag("TDUtil").stream().map(log -> log.msg).collect(Collectors.toList()));

        // quitgame is expected to call System.exit(0); this manager turns that into an exception
        // carrying the status, allows every other check, and is removed in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            assertEquals("exit 0", assertThrows(SecurityException.class, AppActivity::quitgame).getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        // Checked after the blocked exit, so the screen must finish before quitgame reaches
        // System.exit.
        assertTrue(game.isFinishing());
    }

    /**
     * Idling lets the registered receiver handle the broadcast; the log is cleared first so counts
     * reflect only this change.
     */
    private void broadcastNetworkChange(NetworkInfo active) {
        ShadowLog.clear();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(active);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void networkChangeRerunsInitOnlyWhileConnected() {
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
        // Robolectric's default active network is connected; it is saved here to restore later.
        NetworkInfo connected = app.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        broadcastNetworkChange(null);
        assertEquals(0, logged("initFirstActivity") + logged("initAppActivity"));
        broadcastNetworkChange(connected);
        // Once connected again, init reruns, giving two init log lines.
        assertEquals(2, logged("initFirstActivity") + logged("initAppActivity"));
        game.destroy();
        broadcastNetworkChange(connected);
        // The destroyed screen's receiver is unregistered, so game-screen init must not run.
        assertEquals(0, logged("initAppActivity"));
    }
}
