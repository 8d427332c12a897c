/*
 * Keeps one process-wide TTAdManager. init builds it from the fixed app id and the app_name string
 * on the first call and does nothing on later calls. get returns that manager, or null before init
 * has run.
 */
package org.cocos2dx.javascript.ttsdk;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.quzizi.app2048balls.R;

/**
 * Holds the ad SDK's manager. init runs once, from BallApplication.onCreate.
 */
public class TTAdManagerHolder {
    // The app's id on the ad platform
    private static final String APP_ID = "5000001";
    private static TTAdManager sManager;

    public static void init(Context context) {
        if (sManager == null) {
            sManager = TTAdSdk.init(context, new TTAdConfig.Builder()
                    .appId(APP_ID)
                    .appName(context.getString(R.string.app_name))
                    .build());
        }
    }

    public static TTAdManager get() {
        return sManager;
    }
}
