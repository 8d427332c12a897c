/*
 * Robolectric tests that drive JSBridge's ad calls against the ad stubs and check the scripts sent
 * to JS. Each test builds a fresh AppActivity, drains the main looper so start-up posts finish,
 * then clears the log so only the test's own scripts count. Ad loads answer through posts, so each
 * test's choice of where to idle the looper between JSBridge calls decides what it checks: a show
 * during a load, after a preload, or after a failure. watchAndClose stands in for a user who
 * watches an ad and then closes it.
 */
package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.JsLog.call;
import static org.cocos2dx.javascript.JsLog.scripts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.RelativeLayout;

import org.cocos2dx.javascript.bridge.JSBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.Arrays;

/**
 * The ad jobs, run from JSBridge as the game runs them.
 */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {
    /**
     * With Robolectric's paused main looper, posted work runs only when the test idles it.
     */
    private final ShadowLooper mLooper = shadowOf(Looper.getMainLooper());
    private AppActivity mGame;

    @Before
    public void startGame() {
        mGame = Robolectric.buildActivity(AppActivity.class).setup().get();
        mLooper.idle();
        ShadowLog.clear();
    }

    /**
     * Lets the shown ad or video run its course, then closes it as the user does.
     */
    private void watchAndClose() {
        // 5 s outlasts the stub's 3000 ms play time, so onComplete fires before the close; a
        // shorter wait would dismiss first and skip onComplete.
        mLooper.idleFor(Duration.ofSeconds(5));
        // Dismissing runs the dialog's dismiss listener, which is what reports onClose.
        ShadowDialog.getLatestDialog().dismiss();
        mLooper.idle();
    }

    @Test
    public void bannerStandsInTheContainer() {
        // The banner arrives only after a posted load, hence the idle before the container is
        // checked.
        JSBridge.loadBanner("banner");
        mLooper.idle();
        RelativeLayout container = mGame.getContainer();
        assertEquals(1, container.getChildCount());
        // The click lands on the placeholder banner view and is expected to reach JS as onClick.
        container.getChildAt(0).performClick();
        assertEquals(Arrays.asList(call("showBanner", "onShow|"), call("showBanner", "onClick|")), scripts());
    }

    @Test
    public void bannerWithoutIdSendsError() {
        // An empty code id makes the stub loader answer onError, so nothing is added to the
        // container.
        JSBridge.loadBanner("");
        mLooper.idle();
        assertEquals(0, mGame.getContainer().getChildCount());
        assertEquals(Arrays.asList(call("showBanner", "onError|")), scripts());
    }

    @Test
    public void interstitialPreloadedShowsAtOnce() {
        JSBridge.preloadInterstitial("interstitial");
        mLooper.idle();
        JSBridge.showInterstitial("interstitial");
        // No idle before this check: the preload already holds the ad, so show opens the dialog at
        // once.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        watchAndClose();
        assertEquals(Arrays.asList(call("showInterstitial", "onShow|"), call("showInterstitial", "onClose|")), scripts());
    }

    @Test
    public void rewardVideoLoadsThenPlaysOnce() {
        // No preload here: show starts the load and plays the ad once it arrives. The key is
        // attached to every callback after onLoad.
        JSBridge.showRewardVideo("reward", "key");
        watchAndClose();
        assertEquals(Arrays.asList(call("showRewardVideo", "onLoad|"), call("showRewardVideo", "onShow|key"),
                call("showRewardVideo", "onComplete|key"), call("showRewardVideo", "onClose|key")), scripts());
    }

    @Test
    public void fullVideoPreloadedPlaysOnce() {
        JSBridge.preloadFullVideo("full");
        mLooper.idle();
        JSBridge.showFullVideo("full");
        watchAndClose();
        assertEquals(Arrays.asList(call("showFullVideo", "onShow|"), call("showFullVideo", "onComplete|"),
                call("showFullVideo", "onClose|")), scripts());
    }

    @Test
    public void aShowWhileLoadingStartsNothingMore() {
        JSBridge.showInterstitial("interstitial");
        // The first show has only started a load, so no dialog exists until the looper runs.
        assertNull(ShadowDialog.getLatestDialog());
        // A second show while the load is in flight must not start another ad: one dialog and one
        // onShow are expected.
        JSBridge.showInterstitial("interstitial");
        mLooper.idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(Arrays.asList(call("showInterstitial", "onShow|")), scripts());
    }

    @Test
    public void aShowDuringAPreloadPlaysTheAdWhenItArrives() {
        JSBridge.preloadFullVideo("full");
        // show comes before the preload's answer is processed; after the idle the video is
        // expected to play, reported once.
        JSBridge.showFullVideo("full");
        mLooper.idle();
        assertEquals(Arrays.asList(call("showFullVideo", "onShow|")), scripts());
    }

    @Test
    public void aFailedShowLeavesTheNextPreloadWaiting() {
        // Each show fails on an empty id. The preloads that follow must then only load, not play,
        // so no dialog may appear.
        JSBridge.showInterstitial("");
        JSBridge.showRewardVideo("", "key");
        JSBridge.showFullVideo("");
        mLooper.idle();
        JSBridge.preloadInterstitial("interstitial");
        JSBridge.preloadRewardVideo("reward");
        JSBridge.preloadFullVideo("full");
        mLooper.idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aFailedLoadIsRetriedByTheNextShow() {
        // The failed load is reported, and the next show is expected to start a fresh load rather
        // than stay stuck.
        JSBridge.showFullVideo("");
        mLooper.idle();
        JSBridge.showFullVideo("full");
        mLooper.idle();
        assertEquals(Arrays.asList(call("showFullVideo", "onError|"), call("showFullVideo", "onShow|")), scripts());
    }

    @Test
    public void nothingReachesJsAfterACloseUntilTheNextShow() {
        JSBridge.showRewardVideo("reward", "first");
        watchAndClose();
        // Drops the first round's scripts so only what follows is checked.
        ShadowLog.clear();

        JSBridge.preloadRewardVideo("reward");
        mLooper.idle();
        // After a close, the preload's callbacks must not reach JS at all.
        assertEquals(0, scripts().size());
        JSBridge.showRewardVideo("reward", "second");
        mLooper.idle();
        // The second show plays the preloaded ad and reports only onShow, with the new key.
        assertEquals(Arrays.asList(call("showRewardVideo", "onShow|second")), scripts());
    }
}
