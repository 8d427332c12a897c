/*
 * Stand-in for the ad SDK, which is not served: loads placeholder ads. Each load answers on the
 * main thread: an empty code id gives onError, else one ad.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    private static final int ERROR_NO_CODE_ID = 400;
    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        mContext = context;
    }

    /**
     * The stand-in answers at once, so the time-out never passes.
     */
    public void loadSplashAd(AdSlot slot, final SplashAdListener listener, int timeOut) {
        answer(slot, listener, new Runnable() {
            @Override
            public void run() {
                listener.onSplashAdLoad(new TTSplashAd(mContext));
            }
        });
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAd(slot, listener, "Banner ad", Placeholder.BANNER);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAd(slot, listener, "Interstitial ad", Placeholder.INTERSTITIAL);
    }

    private void loadExpressAd(final AdSlot slot, final NativeExpressAdListener listener, final String label, final int color) {
        answer(slot, listener, new Runnable() {
            @Override
            public void run() {
                listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(mContext, slot, label, color)));
            }
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, final FullScreenVideoAdListener listener) {
        answer(slot, listener, new Runnable() {
            @Override
            public void run() {
                // Cached follows load in the same post here, whereas the SDK reports it only after
                // the video file has downloaded, which can be much later.
                listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
                listener.onFullScreenVideoCached();
            }
        });
    }

    public void loadRewardVideoAd(AdSlot slot, final RewardVideoAdListener listener) {
        answer(slot, listener, new Runnable() {
            @Override
            public void run() {
                listener.onRewardVideoAdLoad(new TTRewardVideoAd());
                listener.onRewardVideoCached();
            }
        });
    }

    private void answer(final AdSlot slot, final ErrorListener listener, final Runnable load) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                String codeId = slot.getCodeId();
                if (codeId == null || codeId.isEmpty()) {
                    listener.onError(ERROR_NO_CODE_ID, "no code id");
                } else {
                    load.run();
                }
            }
        });
    }

    public interface ErrorListener {
        void onError(int code, String message);
    }

    public interface SplashAdListener extends ErrorListener {
        void onSplashAdLoad(TTSplashAd ad);

        void onTimeout();
    }

    public interface NativeExpressAdListener extends ErrorListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }
}
