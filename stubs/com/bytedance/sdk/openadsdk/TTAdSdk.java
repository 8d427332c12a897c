/*
 * Stand-in for the ad SDK, which is not served: no ad service is reached. Its ads are plain
 * placeholders (see Placeholder) that answer the app's code the way the service's ads do.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {
    private static final String TAG = "TTAdSdk";

    public static TTAdManager init(Context context, TTAdConfig config) {
        Log.i(TAG, "init app " + config.getAppId() + " (" + config.getAppName() + ")");
        return new TTAdManager();
    }
}
