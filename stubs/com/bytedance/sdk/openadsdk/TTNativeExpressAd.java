/*
 * Stand-in for the ad SDK, which is not served: a placeholder express ad (banner or
 * interstitial). render() gives onRenderSuccess with a view of the slot's express size; its
 * first time on screen gives onAdShow, a click onAdClicked, and closing the interstitial
 * onAdDismiss.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class TTNativeExpressAd {
    private final Context mContext;
    private final AdSlot mSlot;
    private final String mLabel;
    private final int mColor;
    private ExpressAdInteractionListener mListener;
    private View mView;

    TTNativeExpressAd(Context context, AdSlot slot, String label, int color) {
        mContext = context;
        mSlot = slot;
        mLabel = label;
        mColor = color;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        mListener = listener;
    }

    /**
     * The stand-in serves one ad, so there is nothing to rotate.
     */
    public void setSlideIntervalTime(int intervalTime) {
    }

    public void render() {
        float density = mContext.getResources().getDisplayMetrics().density;
        float width = mSlot.getExpressViewAcceptedWidth();
        float height = mSlot.getExpressViewAcceptedHeight();
        mView = Placeholder.view(mContext, mLabel, mColor, new Runnable() {
            @Override
            public void run() {
                mListener.onAdShow(mView, Placeholder.INTERACTION_NONE);
            }
        });
        mView.setLayoutParams(new ViewGroup.LayoutParams((int) (width * density), (int) (height * density)));
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onAdClicked(view, Placeholder.INTERACTION_NONE);
            }
        });
        // Here onRenderSuccess fires before render() returns, unlike the ad SDK, which renders the
        // express view asynchronously and calls back later, so the listener must already be set.
        mListener.onRenderSuccess(mView, width, height);
    }

    public void showInteractionExpressAd(Activity activity) {
        Dialog dialog = Placeholder.dialog(activity, new Runnable() {
            @Override
            public void run() {
                if (mListener instanceof AdInteractionListener) {
                    ((AdInteractionListener) mListener).onAdDismiss();
                }
            }
        });
        dialog.setContentView(mView);
        dialog.show();
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
