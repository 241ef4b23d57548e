/*
 * Declares what a main activity exposes: ad creation reported through Callback, an ad-enabled
 * query and three logEvent overloads.
 */
package com.pritatec.sdk;

import java.util.Map;

public interface IOriginMainActivity {
    public interface Callback{
        void result(boolean enabled);
    }
    void createAd(String key, Callback callback);
    boolean isAdEnabled(String key);
    void logEvent(String key);
    void logEvent(String key, String value);
    void logEvent(String key, Map<String, String> map);
}
