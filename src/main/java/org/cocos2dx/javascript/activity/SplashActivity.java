/*
 * Shows a full-screen splash ad at launch and then hands off to AppActivity. onCreate creates the
 * ad client and starts a load with a 5000 ms limit. The load callbacks either mount the ad view
 * into the container or move on, and the ad's skip and time-over callbacks move on as well.
 * goToAppActivity starts the game screen and finishes this one. onStop and onResume share
 * mForceGoMain, so coming back from a stop skips whatever is left of the ad.
 */
package org.cocos2dx.javascript.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.quzizi.app2048balls.R;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.ttsdk.TTAdManagerHolder;
import org.cocos2dx.javascript.utils.LogUtils;
import org.cocos2dx.javascript.utils.UIUtils;

public class SplashActivity extends Activity {
    private TTAdNative mTTAdNative;
    private FrameLayout mSplashContainer;
    //页面停止后再次回到前台时，直接进入主界面
    private boolean mForceGoMain;
    /**
     * Passed as the code id to both AdSlot builders in loadSplashAd.
     */
    private String mCodeId = "887318006";
    //开屏广告加载超时时间，单位毫秒
    private static final int AD_TIME_OUT = 5000;
    /**
     * It is false here, so loadSplashAd builds the slot with only the image size and no express
     * view size.
     */
    private boolean mIsExpress = false; //是否请求模板广告
    private static final String TAG="SplashActivity";

    /**
     * The container must be looked up and mTTAdNative created before loadSplashAd, because the
     * load uses the client and its callbacks use the container.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mSplashContainer = findViewById(R.id.splash_container);
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
        loadSplashAd();
    }

    /**
     * Called by the error, timeout, skip and time-over callbacks, and by onResume after a stop.
     * The container is cleared after AppActivity is started, and finish removes the splash from
     * the back stack so Back cannot return to it.
     */
    private void goToAppActivity(){
        Intent intent = new Intent(SplashActivity.this, AppActivity.class);
        startActivity(intent);
        mSplashContainer.removeAllViews();
        this.finish();
    }

    private void loadSplashAd() {
        AdSlot adSlot;
        //个性化模板广告需要传入期望广告view的宽、高
        if (mIsExpress) {
            // The width comes from the screen in dp and the height from UIUtils.getHeight, and the
            // pair is the size the express ad is asked to fill.
            float expressWidth = UIUtils.getScreenWidthDp(this);
            float expressHeight = UIUtils.getHeight(this);
            adSlot = new AdSlot.Builder()
                    .setCodeId(mCodeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .setExpressViewAcceptedSize(expressWidth, expressHeight)
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(mCodeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .build();
        }
        //加载开屏广告
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            // On any load error the message is logged, the code is ignored, and the user goes on
            // to the game.
            @Override
            public void onError(int code, String message) {
                LogUtils.d(TAG, String.valueOf(message));
                goToAppActivity();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                LogUtils.d(TAG, "开屏广告请求成功");
                if (ad == null) {
                    return;
                }
                View view = ad.getSplashView();
                // The view is mounted only while the activity is alive. A missing view or
                // container, or an activity already finishing, skips to the game, but the
                // listeners below are still attached to the ad.
                if (view != null && mSplashContainer != null && !SplashActivity.this.isFinishing()) {
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.addView(view);
                } else {
                    goToAppActivity();
                }
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        LogUtils.d(TAG, "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        LogUtils.d(TAG, "onAdShow");
                    }

                    // Skip and time-over are the two ad events that end the splash. Click and show
                    // only log.
                    @Override
                    public void onAdSkip() {
                        LogUtils.d(TAG, "onAdSkip");
                        goToAppActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        LogUtils.d(TAG, "onAdTimeOver");
                        goToAppActivity();
                    }
                });
                //下载类广告
                if (ad.getInteractionType() == 4) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean hasShow = false;
                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                hasShow = true;
                            }

                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }
                    });
                }
            }

            // Runs when no ad has loaded within AD_TIME_OUT.
            @Override
            public void onTimeout() {
                LogUtils.d(TAG, "开屏广告加载超时");
                goToAppActivity();
            }
        }, AD_TIME_OUT);
    }

    @Override
    protected void onResume() {
        // This is checked before super.onResume, so a return after a stop starts AppActivity and
        // finishes this screen at once.
        if (mForceGoMain) {
            goToAppActivity();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        // Set after the system stop completes, so any stop, whatever caused it, counts as the end
        // of the splash.
        super.onStop();
        mForceGoMain = true;
    }

}
