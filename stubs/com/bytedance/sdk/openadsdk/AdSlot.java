/*
 * Stand-in for the ad SDK, which is not served: what the app asks of one ad. The stand-in serves
 * every ad alike, so it keeps only the code id and the express size.
 */
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private String mCodeId;
    private float mExpressWidth;
    private float mExpressHeight;

    public String getCodeId() {
        return mCodeId;
    }

    float getExpressViewAcceptedWidth() {
        return mExpressWidth;
    }

    float getExpressViewAcceptedHeight() {
        return mExpressHeight;
    }

    public static class Builder {
        private final AdSlot mSlot = new AdSlot();

        public Builder setCodeId(String codeId) {
            mSlot.mCodeId = codeId;
            return this;
        }

        /**
         * In dp.
         */
        public Builder setExpressViewAcceptedSize(float width, float height) {
            mSlot.mExpressWidth = width;
            mSlot.mExpressHeight = height;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        /**
         * The count is ignored, so a load here always yields one ad; the SDK can hand back
         * several.
         */
        public Builder setAdCount(int count) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            return this;
        }

        public AdSlot build() {
            return mSlot;
        }
    }
}
