/*
 * Loads and shows one interstitial express ad with a preload/show handshake. Here the ad counts as
 * loaded only after it renders, not when it is fetched. preload requests a single ad sized
 * 300x450, binds the interaction listener to the first result and renders it. onRenderSuccess then
 * marks the ad loaded and displays it if show() is waiting. show displays a loaded ad at once, or
 * sets mIsAutoShow and starts a load unless one is already running. Dismiss, show, click and
 * failures reach the callback as "event|" strings with an empty payload.
 */
package org.cocos2dx.javascript.ttsdk;

import android.app.Activity;
import android.view.View;
import android.webkit.ValueCallback;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import org.cocos2dx.javascript.config.Enums;
import org.cocos2dx.javascript.utils.LogUtils;

public class ADInterstitial  extends BaseAD {
    /**
     * Activity from the latest show(), needed by display(); preload alone never sets it.
     */
    private Activity mContext;
    private TTNativeExpressAd mAd;

    /**
     * Must run after mAd is assigned and before render(), because render success is what marks the
     * ad loaded and may display it.
     */
    private void bindAdListener() {
        mAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {
                LogUtils.e(TAG, "onNativeExpressAdLoad adInteraction onAdDismiss");
                execute(String.format("%s|%s", "onClose", ""));

                // The callback is dropped after dismiss so no later event reaches the finished
                // caller; Default lets the next show() load a new ad.
                mCallback = null;
                mStatus = Enums.ADStatus.Default;
            }

            @Override
            public void onAdShow(View view, int type) {
                LogUtils.e(TAG, "onNativeExpressAdLoad adInteraction onAdShow");
                execute(String.format("%s|%s", "onShow", ""));

            }

            @Override
            public void onAdClicked(View view, int type) {
                LogUtils.e(TAG, "onNativeExpressAdLoad adInteraction onAdShow");
                execute(String.format("%s|%s", "onClick", ""));

            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                LogUtils.e(TAG, "onNativeExpressAdLoad adInteraction onRenderSuccess");
                mStatus = Enums.ADStatus.AdLoaded;
                // Set only when show() requested or joined the load; a plain preload waits rendered
                // until show() calls display().
                if (mIsAutoShow) {
                    display();
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                LogUtils.e(TAG, "onNativeExpressAdLoad adInteraction onRenderFail");
                execute(String.format("%s|%s", "onError", ""));
                mStatus = Enums.ADStatus.AdLoadedFail;
                // Clearing the flag means a later successful render only caches the ad until
                // show() is called again.
                mIsAutoShow = false;
            }
        });

    }


    /**
     * Shows the rendered ad on the activity from the last show() and releases it, so each ad is
     * shown once; the state returns to Default first.
     */
    private void display() {
        mIsAutoShow = false;
        mStatus = Enums.ADStatus.Default;
        mAd.showInteractionExpressAd(mContext);
        mAd = null;
    }

    public void preload(String spotId) {
        // AdLoading is set before the request, so a show() that arrives in the meantime only sets
        // the flag instead of starting a second load.
        mStatus = Enums.ADStatus.AdLoading;
        mTTAdNative.loadInteractionExpressAd(new AdSlot.Builder()
                .setCodeId(spotId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(300,450) //期望模板广告view的size
                .build(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.e(TAG, "onError: " + code + ", " + message);
                execute(String.format("%s|%s", "onError", ""));
                mStatus = Enums.ADStatus.AdLoadedFail;
                mIsAutoShow = false;
            }

            /**
             * 拉取原生模板信息回调
             * @param ads 模板广告信息的承载实体
             */
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result returns with no event and leaves the state at AdLoading;
                // a later show() then only sets the flag.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mAd = ads.get(0);
                bindAdListener();
                mAd.render();
            }
        });
    }

    public void show(Activity context, String spotId, final ValueCallback<String> callback) {
        mContext = context;
        mCallback = callback;

        // Example: a rendered ad (AdLoaded) is shown now; during AdLoading only the flag is set
        // and onRenderSuccess shows the ad; Default or AdLoadedFail sets the flag and calls
        // preload.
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
