/*
 * Hosts the Cocos game and lays two plain views over it. onCreate hands the activity to JSBridge
 * and ADManager, then adds a bottom-aligned banner container and a full-screen launch image. The
 * image is added last, so it draws above both the game and the container. removeBackLaunch hides
 * the image with GONE and leaves it in the layout. getContainer gives the banner code the parent
 * to put its view in.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quzizi.app2048balls.R;

import org.cocos2dx.javascript.bridge.JSBridge;
import org.cocos2dx.javascript.ttsdk.ADManager;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game screen. Over the game it holds the banner container and the launch background, which
 * stays until the game's JS calls JSBridge.removeBackLaunch.
 */
public class AppActivity extends Cocos2dxActivity {
    private RelativeLayout mContainer;
    private ImageView mBackLaunch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSBridge.setUp(this);
        ADManager.initAD(this);

        // The banner container, at the bottom of the screen
        mContainer = new RelativeLayout(this);
        // WRAP_CONTENT height with BOTTOM gravity keeps the container only as tall as what it
        // holds, pinned to the bottom edge of the screen.
        addContentView(mContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        // The launch background covers the game until its JS calls removeBackLaunch
        mBackLaunch = new ImageView(this);
        mBackLaunch.setImageResource(R.drawable.launch_background);
        mBackLaunch.setScaleType(ImageView.ScaleType.FIT_XY);
        // Being added after the container makes this the content frame's last child, on top of
        // everything; DeviceJobsTest finds it at that index.
        addContentView(mBackLaunch, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public RelativeLayout getContainer() {
        return mContainer;
    }

    /**
     * It touches a view, so it must run on the main thread; until it runs, the image keeps the
     * game covered.
     */
    public void removeBackLaunch() {
        mBackLaunch.setVisibility(View.GONE);
    }
}
