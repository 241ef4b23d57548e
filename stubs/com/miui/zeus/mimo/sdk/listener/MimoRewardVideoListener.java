/** Stand-in for the Xiaomi Mimo SDK's reward video listener: the ad callbacks plus the video ones. */
package com.miui.zeus.mimo.sdk.listener;

public interface MimoRewardVideoListener extends MimoAdListener {
    void onVideoStart();

    void onVideoPause();

    void onVideoComplete();
}
