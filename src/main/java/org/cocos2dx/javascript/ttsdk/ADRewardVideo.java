/*
 * Wraps one rewarded video ad in a preload/show handshake and adds a share key that is echoed in
 * most events. preload requests a portrait ad; on load it reports onLoad, marks the state loaded
 * and attaches a listener whose show, close, complete, skip and error events carry the share key
 * after the pipe. It then displays the ad at once if show() is waiting. show records the activity,
 * key and callback, then either displays a loaded ad or flags auto-show and starts a load unless
 * one is running. The reward verification result is only logged.
 */
package org.cocos2dx.javascript.ttsdk;

import android.app.Activity;
import android.webkit.ValueCallback;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.cocos2dx.javascript.config.Enums;
import org.cocos2dx.javascript.utils.LogUtils;

public class ADRewardVideo extends BaseAD {
    private Activity mContext;
    /**
     * Set by show() and read each time an event fires, so a show() with a new key changes the
     * payload of events still to come. Before any show() it is null, which String.format writes as
     * the text null.
     */
    private String mShareKey;
    private TTRewardVideoAd mAd;

    /**
     * Precondition: an ad is loaded and mContext is set. Resetting to Default and dropping mAd
     * makes the next show() fetch a new ad instead of showing this one again.
     */
    private void display() {
        mIsAutoShow = false;
        mStatus = Enums.ADStatus.Default;
        mAd.showRewardVideoAd(mContext);
        mAd = null;
    }

    public void preload(String spotId) {
        AdSlot adSlot = new AdSlot.Builder()
        .setCodeId(spotId)
        .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(1080, 1920)
                .setUserID("user123")//用户id
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(1) //期望视频的播放方向
                .build();
        //请求广告
        mStatus =  Enums.ADStatus.AdLoading;
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.e(TAG, "onError: " + code + ", " + message);
                //提醒广告失败
                execute(String.format("%s|%s", "onError", mShareKey));
                mStatus = Enums.ADStatus.AdLoadedFail;
                // Clearing the flag keeps a later successful load from displaying on its own.
                mIsAutoShow = false;
            }

            //视频广告素材加载完毕，比如视频url等
            @Override
            public void onRewardVideoCached() {
                LogUtils.e(TAG, "onRewardVideoCached");
            }

            //视频广告加载成功，可调用ad.showRewardVideoAd()进行显示。
            @Override
            public void onRewardVideoAdLoad(final TTRewardVideoAd ad) {
                // onLoad carries an empty payload rather than the key; if no show() has set a
                // callback yet, execute sends nothing.
                LogUtils.e(TAG, "onRewardVideoAdLoad");
                //成功拉取广告后返回广告信息
                execute(String.format("%s|%s", "onLoad", ""));
                mStatus = Enums.ADStatus.AdLoaded;

                //设置广告互动监听回调
                mAd = ad;
                mAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        LogUtils.e(TAG, "onRewardVideoAdLoad rewardVideoAd show");
                        execute(String.format("%s|%s", "onShow", mShareKey));
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtils.e(TAG, "onRewardVideoAdLoad rewardVideoAd bar click");
                    }

                    //广告关闭回调
                    @Override
                    public void onAdClose() {
                        LogUtils.e(TAG, "onRewardVideoAdLoad rewardVideoAd close");
                        execute(String.format("%s|%s", "onClose", mShareKey));
                        // Dropping the callback ends event delivery for this viewing; Default lets
                        // the next show() start a fresh load.
                        mCallback = null;
                        mStatus = Enums.ADStatus.Default;
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        LogUtils.e(TAG, "onRewardVideoAdLoad rewardVideoAd complete");
                        execute(String.format("%s|%s", "onComplete", mShareKey));
                    }

                    //视频播放失败回调
                    @Override
                    public void onVideoError() {
                        LogUtils.e(TAG, "onRewardVideoAdLoad rewardVideoAd error");
                        execute(String.format("%s|%s", "onError", mShareKey));
                        // A playback error marks the state failed, so the next show() requests a
                        // new ad.
                        mStatus = Enums.ADStatus.AdLoadedFail;
                    }

                    //奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        // The reward result goes only to the log; the caller learns that the video
                        // finished through onComplete.
                        LogUtils.e(TAG, "onRewardVideoAdLoad verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName);
                    }
                    @Override
                    public void onSkippedVideo() {
                        LogUtils.e(TAG, "onRewardVideoAdLoad rewardVideoAd has onSkippedVideo");
                        execute(String.format("%s|%s", "onSkip", mShareKey));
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

    public void show(Activity context, String spotId, String shareKey,  final ValueCallback<String> callback) {
        mContext = context;
        mShareKey = shareKey;
        mCallback = callback;

        // Example: AdLoaded displays now; AdLoading only sets the flag and the pending load
        // displays; Default or AdLoadedFail sets the flag and calls preload with this spotId.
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
