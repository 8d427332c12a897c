/*
 * Wraps one full-screen video ad in a preload-then-show flow driven by mStatus and mIsAutoShow.
 * preload requests an ad, and once it loads it attaches a listener that forwards show, close,
 * complete and skip to the current callback as "event|" strings. show displays at once when an ad
 * is already loaded. Otherwise it sets mIsAutoShow so the load callback displays the ad, and
 * starts a new load unless one is already running. display drops the ad reference and resets the
 * state to Default, so each loaded ad is shown at most once.
 */
package org.cocos2dx.javascript.ttsdk;

import android.app.Activity;
import android.webkit.ValueCallback;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import org.cocos2dx.javascript.config.Enums;
import org.cocos2dx.javascript.utils.LogUtils;

public class ADFullVideo extends BaseAD {
    /**
     * Activity passed to the most recent show(); display() uses it, so an ad is only put on screen
     * after show() has run.
     */
    private Activity mContext;
    private TTFullScreenVideoAd mAd;

    /**
     * Precondition: mAd is loaded and mContext is set. Resetting the flag and state before showing
     * means the next show() starts a fresh load instead of reaching for the consumed ad.
     */
    private void display() {
        mIsAutoShow = false;
        mStatus = Enums.ADStatus.Default;
        mAd.showFullScreenVideoAd(mContext, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        mAd = null;
    }

    public void preload(String codeId) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(500, 500)
                .setOrientation(1)
                .build();
        //请求广告
        mStatus = Enums.ADStatus.AdLoading;
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.e(TAG, "onError: " + code + ", " + message);
                mStatus = Enums.ADStatus.AdLoadedFail;
                // Clearing the flag after a failure stops a later load that succeeds from
                // displaying unless show() is called again.
                mIsAutoShow = false;
                execute(String.format("%s|%s", "onError", ""));
            }
            //视频素材加载完成，比如视频下载完成
            @Override
            public void onFullScreenVideoCached() {
                LogUtils.e(TAG, "onFullScreenVideoCached FullVideoAd cached");
            }

            //视频广告加载成功
            @Override
            public void onFullScreenVideoAdLoad(final TTFullScreenVideoAd ad) {
                LogUtils.e(TAG, "onFullScreenVideoAdLoad");
                mStatus = Enums.ADStatus.AdLoaded;

                mAd = ad;
                mAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        LogUtils.e(TAG, "onFullScreenVideoAdLoad FullVideoAd show");
                        execute(String.format("%s|%s", "onShow", ""));
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtils.e(TAG, "onFullScreenVideoAdLoad FullVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        LogUtils.e(TAG, "onFullScreenVideoAdLoad FullVideoAd close");
                        execute(String.format("%s|%s", "onClose", ""));

                        // Dropping the callback after close keeps later events from reaching this
                        // caller; the next show() installs a new one, and Default makes it load
                        // anew.
                        mCallback = null;
                        mStatus = Enums.ADStatus.Default;
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.e(TAG, "onFullScreenVideoAdLoad FullVideoAd complete");
                        execute(String.format("%s|%s", "onComplete", ""));
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtils.e(TAG, "onFullScreenVideoAdLoad FullVideoAd skipped");
                        execute(String.format("%s|%s", "onSkip", ""));
                    }
                });

                // True only when show() started or joined this load; after preload() alone the ad
                // waits for show().
                if (mIsAutoShow) {
                    display();
                }
            }
        });
    }

    public void show(Activity context, String spotId, final ValueCallback<String> callback) {
        mContext = context;
        mCallback = callback;

        // Example: preload finished gives AdLoaded, so the ad shows now; preload still running
        // gives AdLoading, so only the flag is set and the pending load shows the ad; Default or
        // AdLoadedFail sets the flag and starts a new load.
        if (mStatus == Enums.ADStatus.AdLoaded) {
            mIsAutoShow = false;
            display();
        } else {
            mIsAutoShow = true;
            if (mStatus != Enums.ADStatus.AdLoading) {
                preload(spotId);
            }
        }
    }
}
