/** Stand-in for the Xiaomi Mimo SDK's native ad, as the banner SliderContainer reads it. */
package com.miui.zeus.mimo.sdk.api;

public interface IMimoNativeAd {
    /** Milliseconds between two ad refreshes; 0 turns refreshing off. */
    long getGlobalRefreshInterval();

    /** How many times the ad slot may switch to a new ad; 0 turns switching off. */
    int getCirculationMaxTime(String upId);
}
