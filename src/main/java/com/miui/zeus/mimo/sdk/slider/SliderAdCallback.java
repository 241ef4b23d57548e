package com.miui.zeus.mimo.sdk.slider;

import android.view.View;

import com.miui.zeus.log.LogUtil;
import com.miui.zeus.utils.AppHelper;
import com.xiaomi.ad.api.IPluginMimoNativeAd;

/**
 * The listener SliderContainer gives each plugin it asks for an ad. A loaded ad makes that plugin
 * the container's nextAd and posts the ad's view to the main thread through the container's
 * uiRunnable. A failed load is reported to the container's listener and the plugin is destroyed.
 */
final class SliderAdCallback implements IPluginMimoNativeAd.Listener {

    private static final String TAG = "SliderAdCallback";

    private final SliderContainer container;
    private final IPluginMimoNativeAd plugin;

    SliderAdCallback(SliderContainer container, IPluginMimoNativeAd plugin) {
        this.container = container;
        this.plugin = plugin;
    }

    @Override
    public void onAdLoaded(View adView) {
        LogUtil.debug(TAG, "onAdLoaded");
        // This is set before the post, so the posted uiRunnable finds this plugin as the
        // container's nextAd.
        container.nextAd = plugin;
        container.uiRunnable.setView(adView);
        // The view is shown on the main thread, whatever thread this callback arrives on.
        AppHelper.getMainHandler().post(container.uiRunnable);
    }

    @Override
    public void onAdLoadFailed(String reason) {
        LogUtil.warn(TAG, "onAdLoadFailed: " + reason);
        // finally makes sure the plugin is destroyed even when the container's listener throws.
        try {
            container.adListener.onAdLoadFailed(container.nativeAd);
        } finally {
            plugin.destroy();
        }
    }
}
