/*
 * Shared state for the ad wrappers: a static SDK ad-native object, the current result callback,
 * the auto-show flag and the load state.
 */
package org.cocos2dx.javascript.ttsdk;

import android.webkit.ValueCallback;

import com.bytedance.sdk.openadsdk.TTAdNative;

import org.cocos2dx.javascript.config.Enums;

public class BaseAD {
    public final String TAG = this.getClass().toString();
    protected static TTAdNative mTTAdNative;
    protected ValueCallback<String> mCallback;
    protected boolean mIsAutoShow;
    protected int mStatus;

    /**
     * Drops the event silently when no callback is set, for example after a close has cleared it.
     */
    protected void execute(String param) {
        if (mCallback != null) {
            mCallback.onReceiveValue(param);
        }
    }

    public void init(TTAdNative adNative) {
        mIsAutoShow = false;
        mTTAdNative = adNative;
        mStatus = Enums.ADStatus.Default;
    }

}
