/*
 * Stand-in for the OAID SDK, which is not served. It acts as a device that supports OAID: the
 * answer comes later, on the main thread, with an id made once and kept for this install.
 */
package com.bun.miitmdid.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.bun.miitmdid.supplier.IdSupplier;

import java.util.UUID;

public class MdidSdkHelper {
    private static final String PREFS = "mdid";
    private static final String KEY_OAID = "oaid";

    /**
     * isLogOn is ignored, and every device is reported as supporting OAID with a random id kept in
     * private prefs; the real SDK asks the device's vendor service and can answer false.
     */
    public static int InitSdk(Context context, boolean isLogOn, final IIdentifierListener listener) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String saved = prefs.getString(KEY_OAID, null);
        if (saved == null) {
            saved = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_OAID, saved).apply();
        }
        final String oaid = saved;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.OnSupport(true, new IdSupplier() {
                    @Override
                    public String getOAID() {
                        return oaid;
                    }

                    @Override
                    public void shutDown() {
                    }
                });
            }
        });
        return ErrorCode.INIT_ERROR_RESULT_DELAY;
    }
}
