/*
 * Static entry point that builds one SDK ad-native object from the shared holder and one wrapper
 * per ad kind, then forwards each call to the matching wrapper. initAD must run before any other
 * method, since every other method dereferences a wrapper it creates. Calling initAD again
 * replaces all wrappers and drops their load state and pending callbacks.
 */
package org.cocos2dx.javascript.ttsdk;

import android.app.Activity;
import android.content.Context;
import android.webkit.ValueCallback;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.TTAdNative;

public class ADManager {
    private static TTAdNative mTTAdNative;
    private static ADBanner mBanner;
    private static ADFullVideo mFullVideo;
    private static ADRewardVideo mRewardVideo;
    private static ADInterstitial mInterstitial;

    public static void initAD(Context context) {
        // All four wrappers receive this same instance; BaseAD keeps it in a static field, so
        // whichever init runs last sets it for every wrapper.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context);

        mBanner = new ADBanner();
        mBanner.init(mTTAdNative);

        mFullVideo = new ADFullVideo();
        mFullVideo.init(mTTAdNative);

        mRewardVideo = new ADRewardVideo();
        mRewardVideo.init(mTTAdNative);

        mInterstitial = new ADInterstitial();
        mInterstitial.init(mTTAdNative);
    }

    /**
     * The container and callback are kept by the banner wrapper; a second call replaces both.
     */
    public static void loadBanner(String spotId, final RelativeLayout container, final ValueCallback<String> callback) {
        mBanner.loadBanner(spotId, container, callback);
    }

    public static void preloadFullVideo(String spotId) {
        mFullVideo.preload(spotId);
    }

    public static void preloadInterstitial(String spotId) {
        mInterstitial.preload(spotId);
    }

    public static void preloadRewardVideo(String spotId) {
        mRewardVideo.preload(spotId);
    }

    public static void showFullVideo(Activity context, String spotId, final ValueCallback<String> callback) {
        mFullVideo.show(context, spotId, callback);
    }

    public static void showInterstitial(Activity context, String spotId, final ValueCallback<String> callback) {
        mInterstitial.show(context, spotId, callback);
    }

    /**
     * shareKey is echoed after the pipe in the reward video's events.
     */
    public static void showRewardVideo(Activity context, final String spotId, final String shareKey, final ValueCallback<String> callback) {
        mRewardVideo.show(context, spotId, shareKey, callback);
    }
}
