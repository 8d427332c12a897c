/*
 * A runnable walkthrough, with no assertions. It builds the splash and lets 10 s of main-looper
 * time pass so the ad, the countdown and the hand-off all run. It then takes the intent the splash
 * started, builds AppActivity from it and prints each step. Logs go to stdout because printLog
 * points ShadowLog there before the test.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.cocos2dx.javascript.activity.SplashActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Starts the app as Android does: the manifest's BallApplication, then the launcher
 * SplashActivity, then the AppActivity that the splash opens. Prints the log as it goes.
 * Run with: mvn -q test -Dtest=LaunchExample
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchExample {

    @BeforeClass
    public static void printLog() {
        // Set once for the class, so every Log call, including the scripts sent to JS, prints as
        // it happens.
        ShadowLog.stream = System.out;
    }

    @Test
    public void launch() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // 10 s is well past the stub's 3000 ms splash countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Null if the splash started nothing, which ends the run with a NullPointerException on
        // the next line.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("splash opened " + next.getComponent().getClassName());
        // Built from the captured intent, so the game starts exactly as the splash asked.
        Robolectric.buildActivity(AppActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("game screen up");
    }
}
