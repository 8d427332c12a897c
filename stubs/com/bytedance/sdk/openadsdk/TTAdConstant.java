/*
 * Stand-in for the ad SDK, which is not served: the constants the app passes in.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {

    public enum RitScenes {
        GAME_GIFT_BONUS
    }
}
