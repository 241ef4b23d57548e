/*
 * Static helpers that show ads and report analytics events through the ad SDK, using Unity's
 * current activity as the host for ads.
 */
package aps.fm;

import android.app.Activity;

import com.ads.sdk.AdSdk;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

public class AdBridge {
    public static void showAd(String type) {
        new AdSdk.AdRequestBuilder()
                .showVedio(false)
                .setEnabled(true)
                .setTimeout(10000L)
                .show(getCurrentActivity(), type);
    }

    public static void track(String event) {
        AdSdk.trackEvent(event);
    }

    public static void trackWithParam(String event, String value) {
        Map<String, String> map = new HashMap<String, String>();
        // Every value is sent under the fixed key "par" in a new one-entry map.
        map.put("par", value);
        AdSdk.trackEventWithParams(event, map);
    }

    static Activity getCurrentActivity() {
        return UnityPlayer.currentActivity;
    }
}
