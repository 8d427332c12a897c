/*
 * Loads one banner express ad into a layout the caller supplies and reports its lifecycle to a
 * string callback as "event|" messages. loadBanner stores the container and callback, marks the
 * state as loading and requests a single ad. When ads arrive, the first gets a 30-second slide
 * interval, is bound to the interaction listener and is rendered. On render success its view
 * replaces whatever the container held and the state becomes loaded; a load or render failure
 * marks it failed.
 */
package org.cocos2dx.javascript.ttsdk;

import android.view.View;
import android.webkit.ValueCallback;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import org.cocos2dx.javascript.config.Enums;
import org.cocos2dx.javascript.utils.LogUtils;

public class ADBanner extends BaseAD {
    /**
     * Latest banner from the SDK, replaced on each successful load; bindAdListener reads it, so it
     * must be set before that call.
     */
    private TTNativeExpressAd mAd;
    private RelativeLayout mContainer;

    private void bindAdListener() {
        mAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                LogUtils.e(TAG, "onNativeExpressAdLoad adBanner onClick");
                execute(String.format("%s|%s", "onClick", ""));
            }

            @Override
            public void onAdShow(View view, int type) {
                LogUtils.e(TAG, "onNativeExpressAdLoad adBanner onAdShow");
                execute(String.format("%s|%s", "onShow", ""));
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                LogUtils.e(TAG, "onNativeExpressAdLoad adBanner onRenderFail");
                execute(String.format("%s|%s", "onError", ""));
                mStatus = Enums.ADStatus.AdLoadedFail;
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                LogUtils.e(TAG, "onNativeExpressAdLoad adBanner onRenderSuccess");
                // Clearing first keeps only the newest rendered banner in the container when
                // loadBanner runs again.
                mContainer.removeAllViews();
                mContainer.addView(view);
                mContainer.setVisibility(View.VISIBLE);
                mStatus = Enums.ADStatus.AdLoaded;
            }
        });
    }

    public void loadBanner(final String spotId, final RelativeLayout container, final ValueCallback<String> callback) {
        mCallback = callback;
        mContainer = container;

        mStatus = Enums.ADStatus.AdLoading;
        mTTAdNative.loadBannerExpressAd(new AdSlot.Builder()
                .setCodeId(spotId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(600f , 150f )
                .build(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.e(TAG, "onError: " + code + ", " + message);
                execute(String.format("%s|%s", "onError", ""));
                mStatus = Enums.ADStatus.AdLoadedFail;
                // Removes any banner rendered by an earlier load, so after this error the
                // container holds no ad view.
                container.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty list returns with no event sent and the state left at AdLoading.
                if (list == null || list.size() == 0) {
                    return;
                }
                mAd = list.get(0);
                // 30 * 1000 ms gives a 30-second slide interval for this banner.
                mAd.setSlideIntervalTime(30 * 1000);
                bindAdListener();
                mAd.render();
            }
        });
    }
}
