/*
 * Stand-in for the ad SDK, which is not served: a placeholder splash ad. Once its view is on
 * screen it gives onAdShow, then onAdTimeOver after its countdown if it is still on screen; a
 * click gives onAdClicked.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class TTSplashAd {
    private final View mView;
    private AdInteractionListener mListener;

    TTSplashAd(Context context) {
        // Unlike the ad SDK's splash, this view has no skip button, so onAdSkip is never called.
        mView = Placeholder.view(context, "Splash ad", Placeholder.SPLASH, new Runnable() {
            @Override
            public void run() {
                mListener.onAdShow(mView, Placeholder.INTERACTION_NONE);
                mView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mView.isAttachedToWindow()) {
                            mListener.onAdTimeOver();
                        }
                    }
                }, Placeholder.SHOW_MILLIS);
            }
        });
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onAdClicked(view, Placeholder.INTERACTION_NONE);
            }
        });
    }

    public View getSplashView() {
        return mView;
    }

    public int getInteractionType() {
        // Fixed here; the ad SDK returns the loaded ad's own interaction type.
        return Placeholder.INTERACTION_NONE;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        mListener = listener;
    }

    /**
     * The stand-in's ads start no download, so the listener hears nothing.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
