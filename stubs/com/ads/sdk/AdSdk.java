/** Stand-in for the ad SDK the Unity bridge calls: logs each call (tag "AdSdk"), shows nothing. */
package com.ads.sdk;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

public class AdSdk {
    private static final String TAG = "AdSdk";

    public static void trackEvent(String event) {
        Log.d(TAG, "trackEvent(" + event + ")");
    }

    public static void trackEventWithParams(String event, Map<String, String> params) {
        Log.d(TAG, "trackEventWithParams(" + event + ", " + params + ")");
    }

    public static class AdRequestBuilder {
        private boolean video;
        private boolean enabled;
        private long timeout;

        public AdRequestBuilder showVedio(boolean video) {
            Log.d(TAG, "showVedio(" + video + ")");
            this.video = video;
            return this;
        }

        public AdRequestBuilder setEnabled(boolean enabled) {
            Log.d(TAG, "setEnabled(" + enabled + ")");
            this.enabled = enabled;
            return this;
        }

        public AdRequestBuilder setTimeout(long timeout) {
            Log.d(TAG, "setTimeout(" + timeout + ")");
            this.timeout = timeout;
            return this;
        }

        public void show(Activity activity, String type) {
            Log.d(TAG, "show(" + activity + ", " + type + ") video=" + video
                    + " enabled=" + enabled + " timeout=" + timeout);
        }
    }
}
