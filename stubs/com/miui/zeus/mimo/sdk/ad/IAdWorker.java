/** Stand-in for the Xiaomi Mimo SDK's ad worker (splash, banner, interstitial). */
package com.miui.zeus.mimo.sdk.ad;

public interface IAdWorker {
    void loadAndShow(String adId);

    void load(String adId);

    void show();

    void recycle();
}
