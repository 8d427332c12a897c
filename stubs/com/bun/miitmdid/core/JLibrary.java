/*
 * Stand-in for the OAID SDK, which is not served. The real entry loads the SDK's native part;
 * the stand-in has none to load.
 */
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {

    public static void InitEntry(Context context) {
    }
}
