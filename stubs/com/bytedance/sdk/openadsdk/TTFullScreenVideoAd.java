/*
 * Stand-in for the ad SDK, which is not served: a placeholder full-screen video.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener mListener;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        mListener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        // No bar click or skip is ever reported here, and scene and sceneName are ignored, unlike
        // the ad SDK, which can call onAdVideoBarClick and onSkippedVideo.
        Placeholder.playVideo(activity, new Placeholder.Video() {
            @Override
            public void onShow() {
                mListener.onAdShow();
            }

            @Override
            public void onComplete() {
                mListener.onVideoComplete();
            }

            @Override
            public void onClose() {
                mListener.onAdClose();
            }
        });
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
