/** Stand-in for the Xiaomi ad plugin's native ad, which loads one ad view for a slot. */
package com.xiaomi.ad.api;

import android.view.View;

public interface IPluginMimoNativeAd {

    /** What the plugin tells about a load. */
    interface Listener {
        void onAdLoaded(View adView);

        void onAdLoadFailed(String reason);
    }

    void init(String upId, String appKey, Listener listener);

    /** request is an AdRequest's JSON (its toString). */
    void load(String request);

    void destroy();
}
