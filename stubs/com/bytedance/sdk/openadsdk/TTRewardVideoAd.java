/*
 * Stand-in for the ad SDK, which is not served: a placeholder reward video. Once it completes it
 * verifies the reward.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd {
    private static final int REWARD_AMOUNT = 1;
    private static final String REWARD_NAME = "reward";
    private RewardAdInteractionListener mListener;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        mListener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        Placeholder.playVideo(activity, new Placeholder.Video() {
            @Override
            public void onShow() {
                mListener.onAdShow();
            }

            @Override
            public void onComplete() {
                mListener.onVideoComplete();
                // The ad SDK can report rewardVerify as false; here it is always true, with a
                // fixed amount and name.
                mListener.onRewardVerify(true, REWARD_AMOUNT, REWARD_NAME);
            }

            @Override
            public void onClose() {
                mListener.onAdClose();
            }
        });
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }
}
