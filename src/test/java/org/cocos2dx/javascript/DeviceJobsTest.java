/*
 * Robolectric tests of JSBridge's device calls. Each runs against a fresh AppActivity with
 * ANDROID_ID set to "device-1". Setup idles the looper once so the posted OAID answer has landed,
 * then clears the log. Each test then checks the scripts sent to JS, or the system service the
 * call touched.
 */
package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.JsLog.call;
import static org.cocos2dx.javascript.JsLog.scripts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import org.cocos2dx.javascript.app.BallApplication;
import org.cocos2dx.javascript.bridge.JSBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

/**
 * The device jobs, run from JSBridge as the game runs them.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {
    private final Application mApp = RuntimeEnvironment.getApplication();
    private AppActivity mGame;

    @Before
    public void startGame() {
        // Set before the activity starts, so every read of ANDROID_ID in a test sees it.
        Settings.Secure.putString(mApp.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        mGame = Robolectric.buildActivity(AppActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowLog.clear();
    }

    @Test
    public void identifyIsTheOaidElseTheDeviceId() {
        JSBridge.getIdentify();
        // With support off, getIdentify falls back to the device id.
        BallApplication.setIsSupportOAID(false);
        JSBridge.getIdentify();
        // With ANDROID_ID also null, JS is expected to get an empty string rather than the text
        // "null".
        Settings.Secure.putString(mApp.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        JSBridge.getIdentify();
        assertFalse(BallApplication.getOaid().isEmpty());
        assertEquals(Arrays.asList(call("getIdentify", BallApplication.getOaid()),
                call("getIdentify", "device-1"), call("getIdentify", "")), scripts());
    }

    @Test
    public void deviceIdIsTheDevicesId() {
        JSBridge.getDeviceId();
        assertEquals(Arrays.asList(call("getDeviceId", "device-1")), scripts());
    }

    @Test
    public void channelIsTheManifestsWithoutItsMElse20111() {
        JSBridge.getChannelId();
        // With the meta-data gone, the expected channel falls back to "20111"; while it was
        // present, the leading "m" was dropped, giving "10001".
        shadowOf(mApp.getPackageManager()).getInternalMutablePackageInfo(mApp.getPackageName())
                .applicationInfo.metaData = null;
        JSBridge.getChannelId();
        assertEquals(Arrays.asList(call("getChannelId", "10001"), call("getChannelId", "20111")), scripts());
    }

    @Test
    public void copyPutsTheTextOnTheClipboard() {
        JSBridge.copyToClipboard("invite code");
        ClipboardManager clipboard = (ClipboardManager) mApp.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite code", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The copy is confirmed to JS with an empty parameter.
        assertEquals(Arrays.asList(call("copyToClipboard", "")), scripts());
    }

    @Test
    public void vibrateFor30Milliseconds() {
        JSBridge.vibrate();
        Vibrator vibrator = (Vibrator) mApp.getSystemService(Context.VIBRATOR_SERVICE);
        // The shadow vibrator records the last requested duration, expected to be 30 ms.
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(30, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void alertShowsTitleAndText() {
        JSBridge.showAlert("Title", "Some text");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Title", shadowOf(dialog).getTitle().toString());
        assertEquals("Some text", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void removeBackLaunchUncoversTheGame() {
        ViewGroup content = mGame.findViewById(android.R.id.content);
        // The launch image is the content frame's last child because AppActivity adds it last.
        View backLaunch = content.getChildAt(content.getChildCount() - 1);
        assertEquals(View.VISIBLE, backLaunch.getVisibility());
        JSBridge.removeBackLaunch();
        assertEquals(View.GONE, backLaunch.getVisibility());
    }

    @Test
    public void callJsKeepsQuotesBackslashesAndNewlinesInTheString() {
        // callJs must escape quote, backslash and newline so the script stays a valid JS string
        // literal: say"hi becomes say\"hi, and a\b, newline, c becomes a\\b\nc.
        JSBridge.callJs("say\"hi", "a\\b\nc");
        assertEquals(Arrays.asList("AppSdk.appCallJs(\"say\\\"hi\",\"a\\\\b\\nc\");"), scripts());
    }
}
