/*
 * Stand-in for the ad SDK, which is not served: the plain views that take the place of its ads,
 * one colour for each kind, with white text on them.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

class Placeholder {
    static final int SPLASH = Color.rgb(0x2e, 0x7d, 0x32);
    static final int BANNER = Color.rgb(0x15, 0x65, 0xc0);
    static final int INTERSTITIAL = Color.rgb(0x6a, 0x1b, 0x9a);
    static final int VIDEO = Color.rgb(0xc6, 0x28, 0x28);
    /**
     * How long the splash counts down and a "video" plays.
     */
    static final long SHOW_MILLIS = 3000;
    /**
     * The interaction type of every placeholder ad: they open nothing, which no type names.
     */
    static final int INTERACTION_NONE = 0;

    /**
     * What a placeholder video tells its ad.
     */
    interface Video {
        void onShow();

        void onComplete();

        void onClose();
    }

    /**
     * A view that runs onShown, posted, the first time it is on screen.
     */
    static TextView view(Context context, String label, int color, final Runnable onShown) {
        TextView view = new TextView(context) {
            private boolean mShown;

            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                if (!mShown) {
                    mShown = true;
                    post(onShown);
                }
            }
        };
        view.setText(label);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        return view;
    }

    /**
     * A full-screen dialog for an ad, that runs onDismiss once the user closes it.
     */
    static Dialog dialog(Activity activity, final Runnable onDismiss) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                onDismiss.run();
            }
        });
        return dialog;
    }

    /**
     * Plays a "video": it completes after SHOW_MILLIS unless it was closed first.
     */
    static void playVideo(Activity activity, final Video video) {
        final Dialog dialog = dialog(activity, new Runnable() {
            @Override
            public void run() {
                video.onClose();
            }
        });
        dialog.setContentView(view(activity, "Video ad", VIDEO, new Runnable() {
            @Override
            public void run() {
                video.onShow();
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog.isShowing()) {
                            video.onComplete();
                        }
                    }
                }, SHOW_MILLIS);
            }
        }));
        dialog.show();
    }
}
