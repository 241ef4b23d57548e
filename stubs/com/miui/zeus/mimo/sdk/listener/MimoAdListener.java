/** Stand-in for the Xiaomi Mimo SDK's ad listener. */
package com.miui.zeus.mimo.sdk.listener;

public interface MimoAdListener {
    void onAdPresent();

    void onAdClick();

    void onAdDismissed();

    void onAdFailed(String errorMessage);

    void onAdLoaded(int size);

    void onStimulateSuccess();
}
