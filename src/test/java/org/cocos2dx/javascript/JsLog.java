/*
 * Test helper that reads back what the app sent to JS. scripts collects, in order, the messages
 * ShadowLog recorded under Cocos2dxJavascriptJavaBridge.TAG. call builds the exact script text a
 * callback is expected to produce; for example, call("onHide", "") gives
 * AppSdk.appCallJs("onHide","");.
 */
package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * What the game's JS heard: the scripts given to the engine, in order.
 */
final class JsLog {

    static List<String> scripts() {
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    static String call(String name, String param) {
        // Nothing is escaped here, so a parameter with quotes or backslashes must be written out
        // by hand, as the callJs test does.
        return "AppSdk.appCallJs(\"" + name + "\",\"" + param + "\");";
    }
}
