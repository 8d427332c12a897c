/*
 * Robolectric tests of app start. They cover the manifest's BallApplication and its OAID,
 * SplashActivity showing its ad and then handing off to AppActivity, a splash left and reopened by
 * the user, and the game's lifecycle reaching JS as onHide and onShow. Each test starts from
 * Robolectric's fresh application and checks started intents, views or the scripts JsLog collects.
 */
package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.JsLog.call;
import static org.cocos2dx.javascript.JsLog.scripts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import com.quzizi.app2048balls.R;

import org.cocos2dx.javascript.activity.SplashActivity;
import org.cocos2dx.javascript.app.BallApplication;
import org.cocos2dx.javascript.bridge.JSBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private final ShadowLooper mLooper = shadowOf(Looper.getMainLooper());

    private void assertGameStarted() {
        // Null when nothing was started, which makes the next line fail with a
        // NullPointerException instead of a clear assertion.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void appStartsFromTheManifestAndRecordsTheOaid() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BallApplication);
        // The OAID stub answers through a main-looper post, so the looper must run before the id
        // is read.
        mLooper.idle();
        assertFalse(BallApplication.getOaid().isEmpty());
        assertTrue(BallApplication.isSupportOAID());
        assertEquals("0", BallApplication.getErrorCode());
    }

    @Test
    public void splashShowsItsAdThenOpensTheGame() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        mLooper.idle();
        FrameLayout container = splash.get().findViewById(R.id.splash_container);
        // Once the posted splash load has run, its view sits in the container, but the game has
        // not been started yet.
        assertEquals(1, container.getChildCount());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // 5 s passes the stub's 3000 ms countdown, after which the splash is expected to start the
        // game and finish itself.
        mLooper.idleFor(Duration.ofSeconds(5));
        assertGameStarted();
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void homeOnTheSplashThenBackGoesStraightToTheGame() {
        JSBridge.setUp(null);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Stopped and restarted without idling, so the splash ad never loads; coming back alone
        // must open the game.
        splash.pause().stop();
        splash.restart().start().resume();
        assertGameStarted();
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void hideAndShowReachJs() {
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
        game.pause().stop();
        // pause and stop are expected to send onHide; restart and start are expected to send
        // onShow, without waiting for resume.
        assertEquals(Arrays.asList(call("onHide", "")), scripts());
        game.restart().start();
        assertEquals(Arrays.asList(call("onHide", ""), call("onShow", "")), scripts());
    }
}
