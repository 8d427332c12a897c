/*
 * Static helpers that read device identity and app facts, through the application context or the
 * Context passed in. getIdentify prefers the OAID that BallApplication holds and falls back to
 * getDeviceId; getChannelId reads the manifest meta-data; copy writes plain text to the clipboard.
 */
package org.cocos2dx.javascript.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;

import org.cocos2dx.javascript.app.BallApplication;

/**
 * Device facts for JSBridge: ids, the channel and the clipboard.
 */
public class DeviceUtils {
    // The application meta-data in AndroidManifest.xml that holds the channel
    private static final String CHANNEL_KEY = "CHANNEL";

    /**
     * The device's ANDROID_ID.
     */
    public static String getDeviceId() {
        Context context = BallApplication.getAppContext();
        // Can be null when the setting is absent; DeviceJobsTest clears it and expects JS to get
        // an empty string.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The OAID when the device supports it and it has arrived; else the device id when
     * useDeviceId is true, else null.
     */
    public static String getIdentify(Activity activity, boolean useDeviceId) {
        String oaid = BallApplication.getOaid();
        // Both parts must hold: on a supporting device whose id has not arrived yet (null or
        // empty), the call falls through to the fallback.
        if (BallApplication.isSupportOAID() && !StringUtils.isEmpty(oaid)) {
            return oaid;
        }
        // With useDeviceId false the caller gets null even when ANDROID_ID is present.
        return useDeviceId ? getDeviceId() : null;
    }

    /**
     * The channel meta-data, e.g. "m10001", or null when the manifest has none.
     */
    public static String getChannelId(Context context) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // metaData is null when the application declares none; get returns whatever type the
            // manifest value was read as, hence the toString.
            Object channel = metaData == null ? null : metaData.get(CHANNEL_KEY);
            return channel == null ? null : channel.toString();
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e("DeviceUtils", e.toString());
            return null;
        }
    }

    /**
     * Puts text on the clipboard. False when there is no clipboard.
     */
    public static boolean copy(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return false;
        }
        // "text" is only the clip's label; the clip's content is the given text.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        return true;
    }
}
