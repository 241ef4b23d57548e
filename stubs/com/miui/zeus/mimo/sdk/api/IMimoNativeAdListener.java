/** Stand-in for the Xiaomi Mimo SDK's native ad listener, as the banner SliderContainer calls it. */
package com.miui.zeus.mimo.sdk.api;

public interface IMimoNativeAdListener {
    void onAdLoadFailed(IMimoNativeAd nativeAd);
}
