/*
 * Robolectric tests that drive StarfireBaseUnityActivity through its lifecycle and public calls,
 * and check through captured logs that each call reaches the ad, leaderboard and Unity classes.
 * Each test starts from a fresh activity built in launch.
 */
package com.belvitec.stickman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StarfireBaseUnityActivityTest {
    private ActivityController<StarfireBaseUnityActivity> controller;
    private StarfireBaseUnityActivity activity;

    @Before
    public void launch() {
        // setup() runs create, start, post-create, resume and visible, so launch-time logs such as
        // the config read and Leaderboard onResume already exist when a test begins.
        controller = Robolectric.buildActivity(StarfireBaseUnityActivity.class).setup();
        activity = controller.get();
    }

    private static boolean logged(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(msg));
    }

    @Test
    public void launchReadsDataConfig() {
        // The launch logs the channel value read from the data config, which the bundled config is
        // expected to set to googleplay.
        assertTrue(logged("StarfireBase", "GetDataConfig:googleplay"));
        // A known key gives its string value.
        assertEquals("1", activity.GetDataConfig("leadboard"));
        assertEquals("", activity.GetDataConfig("missing"));
        // The whole config logged at launch must equal what GetAllDataConfig returns now, so the
        // test fails if the config changes after loading.
        assertTrue(logged("DataConfig", "dataconfig:" + activity.GetAllDataConfig()));
    }

    @Test
    public void adsBecomeReadyWhenLoadedAndAreUsedUpWhenShown() {
        activity.AdInit();
        assertTrue(logged("AdActivity", "AdInit"));
        // The ready flags live in static fields of AdActivity and outlast a single test, so each
        // kind is loaded before its readiness is checked.
        activity.LoadVideoAd();
        assertTrue(activity.IsVideoAdReady());
        activity.ShowVideoAd();
        assertFalse(activity.IsVideoAdReady());
        activity.LoadInterstitialAd();
        assertTrue(activity.IsInterstitialAdReady());
        activity.ShowInterstitialAd();
        assertFalse(activity.IsInterstitialAdReady());
        activity.LoadRewardInterstitialAd();
        assertTrue(activity.IsRewardInterstitialAdReady());
        activity.ShowRewardInterstitialAd();
        assertFalse(activity.IsRewardInterstitialAdReady());
    }

    @Test
    public void bannerCallsReachTheirOwnMethods() {
        activity.HideBanner();
        assertTrue(logged("AdActivity", "HideBanner"));
        // Checked before ShowBanner is called, so HideBanner must not also log ShowBanner.
        assertFalse(logged("AdActivity", "ShowBanner"));
        activity.ShowBanner();
        assertTrue(logged("AdActivity", "ShowBanner"));
    }

    @Test
    public void lifecycleReachesTheModules() {
        assertTrue(logged("Leaderboard", "onResume"));
        // Driving the controller, not calling methods directly, checks that the activity's own
        // onPause, onStop and onDestroy forward to the ad module.
        controller.pause().stop().destroy();
        assertTrue(logged("AdActivity", "onPause"));
        assertTrue(logged("AdActivity", "onStop"));
        assertTrue(logged("AdActivity", "onDestroy"));
    }

    @Test
    public void googleSignInAndLeaderboards() {
        activity.LoginGoogle(true);
        assertTrue(logged("Leaderboard", "Login true"));
        // The signed-in flag is static and set by Login, so this holds once LoginGoogle has run.
        assertTrue(activity.IsGoogleSignedIn());
        activity.ShowAllLeaderboardsUI();
        activity.PostScoreToLeaderboard("best_distance", 1200);
        activity.UnlockAchievement("first_win");
        assertTrue(logged("Leaderboard", "ShowAllLeaderboardsUI"));
        assertTrue(logged("Leaderboard", "PostScoreToLeaderboard best_distance 1200"));
        assertTrue(logged("Leaderboard", "UnlockAchievement first_win"));
    }

    @Test
    public void messagesGoToTheSdkController() {
        // Only the method name and message are given, and the activity must aim them at the
        // StarfireSdkController game object.
        StarfireBaseUnityActivity.UnitySendMessage("OnLogin", "ok");
        assertTrue(logged("UnityPlayer", "UnitySendMessage StarfireSdkController.OnLogin(ok)"));
    }

    @Test
    public void backKeyIsSwallowed() {
        // The back key returns true, so it is consumed; other keys return false and pass on.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
    }

    @Test
    public void showExitSchedulesExitTwoSecondsLater() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        activity.showExit();
        // idle() runs only tasks already due, so the exit posted 2000 ms ahead stays queued, and
        // its time equals now plus 2000 because the paused clock does not move.
        looper.idle();
        // 只检查退出的时间，不推进时钟，System.exit 不会执行
        assertEquals(Duration.ofMillis(SystemClock.uptimeMillis() + 2000), looper.getNextScheduledTaskTime());
    }
}
