/*
 * Stand-in for the ad SDK, which is not served: hands out the loaders of placeholder ads.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /**
     * The stand-in reads nothing from the device, so it asks for no permission.
     */
    public void requestPermissionIfNecessary(Context context) {
    }
}
