/*
 * Static bridge between the game's JS and Android. JS calls the public static methods, and each
 * one posts its work to the UI thread of the AppActivity stored by setUp. Results, ad events and
 * lifecycle events go back through callJs. It builds an AppSdk.appCallJs call from a function name
 * and one string argument, escapes both, and evaluates the script on the GL thread. The ad show
 * methods pass ADManager a callback that forwards each reported event under the method's own name;
 * the preload methods report nothing. The only shared state is the static activity reference.
 */
package org.cocos2dx.javascript.bridge;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Vibrator;
import android.webkit.ValueCallback;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.app.BallApplication;
import org.cocos2dx.javascript.ttsdk.ADManager;
import org.cocos2dx.javascript.utils.DeviceUtils;
import org.cocos2dx.javascript.utils.LogUtils;
import org.cocos2dx.javascript.utils.StringUtils;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * 提供给JS的所有接口
 */
public class JSBridge {
    /**
     * Set by setUp. The methods for the game's JS dereference it, so setUp must run before they
     * are called. callJs drops the call while it is null, as when BallApplication's lifecycle
     * callbacks fire before the game screen exists.
     */
    private static AppActivity app;

    /**
     * Called with the game activity. A later call replaces the stored reference.
     */
    public static void setUp(AppActivity activity) {
        app = activity;
    }

    /**
     * Call js method
     */
    public static void callJs(String funcName, String param) {
        if (app == null) {
            return;
        }
        // Evaluation is posted to the GL thread, so callJs can be called from the UI thread and
        // from ad or lifecycle callbacks.
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {

                // For funcName showBanner and param x the script is
                // AppSdk.appCallJs("showBanner","x");. A null param makes escapeJs return null,
                // which String.format writes as the text null inside the quotes.
                final String format = "%s(\"%s\",\"%s\");";
                String script = String.format(format, "AppSdk.appCallJs", escapeJs(funcName), escapeJs(param));

                LogUtils.e("===JSBridge===", script);
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }

    /**
     * Escape a value for use inside a double-quoted JS string literal
     */
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so the backslashes added later for quotes and line breaks
        // are not doubled again. For example, a"b\c first becomes a"b\\c and then a\"b\\c. U+2028
        // and U+2029 are escaped because older JS engines treat them as line terminators inside
        // string literals.
        return value.replace("\\", "\\\\")
                .replace("\"", "\\\"")
                .replace("\n", "\\n")
                .replace("\r", "\\r")
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
    }

    /**
     * vibrate
     */
    public static void vibrate() {
        // Takes the vibrator from the application context and runs it for 30 ms. Nothing is
        // reported back to JS.
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Context context = BallApplication.getAppContext();
                Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                //震动指定毫秒
                vib.vibrate(30);
            }
        });

    }

    public static void removeBackLaunch() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Delegates to the activity's own removeBackLaunch on the UI thread.
                app.removeBackLaunch();
            }
        });
    }

    /**
     * loadBanner
     *
     * @param adId
     */
    public static void loadBanner(final String adId) {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The ad is placed in the activity's container. The event reported by the
                // callback goes back to JS as showBanner.
                ADManager.loadBanner(adId, app.getContainer(), new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String result) {
                        callJsResult(result);
                    }

                    private void callJsResult(String result) {
                        callJs("showBanner", result);
                    }

                });
            }
        });
    }

    /**
     * preloadInterstitial
     *
     * @param adId
     */
    public static void preloadInterstitial(final String adId) {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only starts loading through ADManager and sends no result to JS. JS learns the
                // outcome from the matching show call.
                ADManager.preloadInterstitial(adId);
            }
        });
    }

    /**
     * showInterstitial
     *
     * @param adId
     */
    public static void showInterstitial(final String adId) {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each show call reports back to JS under its own name, with the event the
                // callback gives.
                ADManager.showInterstitial(app, adId, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String result) {
                        callJsResult(result);
                    }

                    private void callJsResult(String result) {
                        callJs("showInterstitial", result);
                    }
                });
            }
        });
    }

    /**
     * preloadRewardVideo
     *
     * @param adId
     */
    public static void preloadRewardVideo(final String adId) {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ADManager.preloadRewardVideo(adId);
            }
        });
    }

    /**
     * showRewardVideo
     *
     * @param adId
     * @param shareKey
     */
    public static void showRewardVideo(final String adId, final String shareKey) {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // shareKey is handed to ADManager unchanged, and events come back to JS as
                // showRewardVideo.
                ADManager.showRewardVideo(app, adId, shareKey, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String result) {
                        callJsResult(result);
                    }

                    private void callJsResult(String result) {
                        callJs("showRewardVideo", result);
                    }
                });
            }
        });
    }

    /**
     * preloadFullVideo
     *
     * @param adId
     */
    public static void preloadFullVideo(final String adId) {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ADManager.preloadFullVideo(adId);
            }
        });
    }

    /**
     * showFullVideo
     *
     * @param adId
     */
    public static void showFullVideo(final String adId) {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Events from the full-screen video come back to JS as showFullVideo.
                ADManager.showFullVideo(app, adId, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String result) {
                        callJsResult(result);
                    }

                    private void callJsResult(String result) {
                        callJs("showFullVideo", result);
                    }
                });
            }
        });
    }

    /**
     * getIdentify
     *
     */
    public static void getIdentify() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An empty or null identifier becomes "", so JS gets an empty string rather than
                // the text null that escapeJs and String.format would produce.
                String ret = DeviceUtils.getIdentify(app,true);
                ret = StringUtils.isEmpty(ret) ? "" : ret;
                callJs("getIdentify", ret);
            }
        });
    }

    public static void showAlert(final String title, final String content) {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog has only an OK button with no listener, so tapping it just dismisses
                // the dialog and JS is not told.
                new AlertDialog.Builder(app)
                        .setTitle(title)
                        .setMessage(content)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            }
        });
    }

    public static void copyToClipboard(final String content){
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // JS is told only when DeviceUtils.copy returns true. A failed copy sends no
                // reply.
                if (DeviceUtils.copy(app, content)) {
                    callJs("copyToClipboard", "");
                }
            }
        });
    }

    public static void getChannelId() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String channelid = DeviceUtils.getChannelId(BallApplication.getAppContext());
                // An empty id is replaced by the fixed value 20111. Otherwise every letter m is
                // removed, so m123 becomes 123.
                channelid =StringUtils.isEmpty(channelid) ? "20111" : channelid.replace("m","");
                callJs("getChannelId",channelid);
            }
        });
    }

    public static void getDeviceId() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The device id is sent to JS exactly as DeviceUtils returns it.
                callJs("getDeviceId", DeviceUtils.getDeviceId());
            }
        });
    }

}
