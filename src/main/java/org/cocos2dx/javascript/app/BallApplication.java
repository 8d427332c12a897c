/*
 * Process-wide setup, plus tracking of whether the app is in the foreground. attachBaseContext
 * installs MultiDex and initialises the identifier library before onCreate runs. onCreate stores
 * the application context, initialises the ad SDK, requests the OAID and registers lifecycle
 * callbacks. The OAID outcome comes either from InitSdk's return code or later from the listener,
 * and is kept in static fields read through the static getters. The lifecycle callbacks count
 * started activities and use JSBridge.callJs to tell the game's JS when the app goes to the
 * background and when it returns.
 */
package org.cocos2dx.javascript.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.bun.miitmdid.core.ErrorCode;
import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.JLibrary;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.supplier.IdSupplier;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.bridge.JSBridge;
import org.cocos2dx.javascript.ttsdk.TTAdManagerHolder;
import org.cocos2dx.javascript.utils.LogUtils;

/**
 * 所有应用需要的内容都放在这
 */
public class BallApplication extends MultiDexApplication {

    /**
     * Assigned in onCreate, so getAppContext returns null before that.
     */
    private static Context context;
    /**
     * Starts empty and keeps that value until OnSupport receives a non-null supplier.
     */
    private static String oaid = "";
    /**
     * Starts true. It is cleared either by OnSupport reporting no support or by initOAID on a
     * failing InitSdk code.
     */
    private static boolean isSupportOAID = true;
    /**
     * Stays 0 unless initOAID records a failing InitSdk return code, so getErrorCode gives "0"
     * until then.
     */
    private static int errorCode;

    /**
     * Set by leaveApp and cleared by back2App. It starts false, so the first start of AppActivity
     * does not fire onShow.
     */
    private boolean isRunInBackground;   //是否处于后台
    /**
     * Counts activities that have started but not yet stopped, and reaches 0 only when every
     * activity has stopped.
     */
    private int appCount = 0;            //已启动的Activity数量
    private long timeBegin,timeEnd;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);

        //获取OAID
        JLibrary.InitEntry(base);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first, so getAppContext works for everything that runs after this line.
        context = getApplicationContext();
        //穿山甲sdk
        TTAdManagerHolder.init(this);

        initOAID();

        //监听后台程序，当后台唤醒时，触发JS onShow()，进入后台时触发JS onHide()
        initBackgroundCallBack();
    }

    public static Context getAppContext(){
        return context;
    }

    /**
     * 唯一设备码，OAID
     */
    public static String getOaid() {
        return oaid;
    }

    public static boolean isSupportOAID() {
        return isSupportOAID;
    }

    public static void setIsSupportOAID(boolean isSupportOAID) {
        BallApplication.isSupportOAID = isSupportOAID;
    }

    /**
     * Used on an InitSdk failure to record the flag and the failing code together.
     */
    public static void setIsSupportOAID(boolean isSupportOAID,int errorCode) {
        BallApplication.isSupportOAID = isSupportOAID;
        BallApplication.errorCode=errorCode;
    }

    public static String getErrorCode() {
        return String.valueOf(errorCode);
    }

    /**
     * 获取OAID
     */
    private void initOAID(){
        // timeBegin and timeEnd bracket InitSdk and its callback. The difference is logged in
        // milliseconds.
        timeBegin=System.currentTimeMillis();

        // The listener may run later on a worker thread. With a null supplier it returns and
        // leaves oaid and the flag untouched.
        int code = MdidSdkHelper.InitSdk(this, true, new IIdentifierListener() {
            @Override
            public void OnSupport(boolean isSupport, IdSupplier supplier) {
                if (supplier == null) {
                    return;
                }
                //获取开关状态
                setIsSupportOAID(isSupport);

                //获取OAID
                oaid= supplier.getOAID();


                //释放
                supplier.shutDown();

                timeEnd=System.currentTimeMillis();

                Log.d("ssss","耗时："+(timeEnd-timeBegin)+"毫秒: "+oaid);
            }
        });

        //根据InitSdk的返回码输出结果，失败时记录错误码
        String msg = "";
        // The device, config-file, manufacturer and reflection errors fall through to
        // setIsSupportOAID(false, code). The delayed-result code and any other code return early
        // and leave the outcome to the listener.
        if (code == ErrorCode.INIT_ERROR_DEVICE_NOSUPPORT) {
            msg = "获取OAID：不支持的设备";

        } else if (code == ErrorCode.INIT_ERROR_LOAD_CONFIGFILE) {
            msg = "获取OAID：加载配置文件出错";

        } else if (code == ErrorCode.INIT_ERROR_MANUFACTURER_NOSUPPORT) {
            msg = "获取OAID：不支持的设备厂商";

        } else if (code == ErrorCode.INIT_ERROR_RESULT_DELAY) {
            msg = "获取OAID：获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程";
            LogUtils.e(msg);
            return;

        } else if (code == ErrorCode.INIT_HELPER_CALL_ERROR) {
            msg = "获取OAID：反射调用出错";

        } else {
            msg = "获取OAID：获取成功";
            LogUtils.e(msg);
            return;
        }
        LogUtils.e(msg);

        setIsSupportOAID(false,code);
    }


    //监听后台程序，当后台唤醒时，触发JS onShow()，进入后台时触发JS onHide()
    private void initBackgroundCallBack() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // During the splash hand-off, AppActivity starts before SplashActivity stops. The
                // count goes 1, then 2, then 1, so it never reaches 0 during the switch.
                appCount++;
                // Only AppActivity's start fires onShow. A SplashActivity start after a trip to
                // the background leaves the flag set until AppActivity starts.
                if (isRunInBackground && activity instanceof AppActivity) {
                    back2App(activity);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                appCount--;
                // The last stop marks the app as backgrounded and fires onHide.
                if (appCount == 0) {
                    leaveApp(activity);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    //唤醒
    private void back2App(Activity activity) {
        // Cleared so that onShow fires again only after another trip to the background.
        isRunInBackground = false;
        LogUtils.e("BallApplication", "==============onShow");
        JSBridge.callJs("onShow", "");
    }

    //退出
    private void leaveApp(Activity activity) {
        // Set so the next AppActivity start fires onShow.
        isRunInBackground = true;
        LogUtils.e("BallApplication", "==============onHide");
        JSBridge.callJs("onHide", "");
    }

}
