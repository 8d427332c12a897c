/*
 * Stand-in for the Cocos2d-x engine's activity, which is not served: it has no GL view and no
 * engine, and runs the engine's work on the main thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

    public void runOnGLThread(Runnable runnable) {
        // Unlike Cocos2d-x, which queues the runnable on its GL render thread, this uses
        // runOnUiThread, which runs it at once when already called from the UI thread.
        runOnUiThread(runnable);
    }
}
