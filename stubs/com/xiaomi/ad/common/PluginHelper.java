/**
 * Stand-in for the Xiaomi ad plugin loader. Its plugin "loads" an ad by making a placeholder view
 * (a plain solid-colour View) and handing it to the listener given to init, at once and on the
 * calling thread. Each step is logged through android.util.Log under the tag "PluginHelper".
 * Setting the system property "stub.xiaomi.plugin.unavailable" to "true" makes
 * createPluginMimoNativeAdProxyBlocked return null, as when the plugin cannot be loaded.
 */
package com.xiaomi.ad.common;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.xiaomi.ad.api.IPluginMimoNativeAd;

import org.json.JSONObject;

import java.lang.reflect.Method;

public class PluginHelper {
    private static final String TAG = "PluginHelper";
    private static final int[] COLOURS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
    private static final PluginHelper INSTANCE = new PluginHelper();
    private static int loads;

    public static PluginHelper getInstance() {
        return INSTANCE;
    }

    public IPluginMimoNativeAd createPluginMimoNativeAdProxyBlocked() {
        if (Boolean.getBoolean("stub.xiaomi.plugin.unavailable")) {
            Log.w(TAG, "createPluginMimoNativeAdProxyBlocked: plugin unavailable");
            return null;
        }
        Log.d(TAG, "createPluginMimoNativeAdProxyBlocked");
        return new PlaceholderAd();
    }

    private static synchronized int nextColour() {
        return COLOURS[loads++ % COLOURS.length];
    }

    private static Context appContext() throws Exception {
        Method current = Class.forName("android.app.ActivityThread").getMethod("currentApplication");
        return (Application) current.invoke(null);
    }

    private static class PlaceholderAd implements IPluginMimoNativeAd {
        private String upId;
        private Listener listener;
        private boolean destroyed;

        @Override
        public void init(String upId, String appKey, Listener listener) {
            Log.d(TAG, "init(" + upId + ", " + appKey + ")");
            this.upId = upId;
            this.listener = listener;
        }

        /** Fails for a destroyed ad, a request that is not JSON, or one for another slot. */
        @Override
        public void load(String request) {
            Log.d(TAG, "load(" + request + ")");
            if (listener == null) {
                return;
            }
            try {
                if (destroyed) {
                    throw new IllegalStateException("destroyed");
                }
                String requestUpId = new JSONObject(request).optString("upId", null);
                if (requestUpId == null || !requestUpId.equals(upId)) {
                    throw new IllegalArgumentException("request for another slot: " + requestUpId);
                }
                View view = new View(appContext());
                view.setBackgroundColor(nextColour());
                Log.d(TAG, "loaded placeholder view for " + upId);
                listener.onAdLoaded(view);
            } catch (Exception e) {
                Log.w(TAG, "load failed: " + e);
                listener.onAdLoadFailed(String.valueOf(e.getMessage()));
            }
        }

        @Override
        public void destroy() {
            Log.d(TAG, "destroy(" + upId + ")");
            destroyed = true;
        }
    }
}
