/*
 * Stand-in for the Cocos2d-x engine's JS bridge, which is not served: there is no JS engine, so
 * it logs the script it would evaluate, under its own class name as the tag.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String script) {
        Log.i(TAG, script);
    }
}
