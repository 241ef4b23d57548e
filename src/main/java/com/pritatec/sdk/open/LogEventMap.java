package com.pritatec.sdk.open;

import java.util.HashMap;
import java.util.Map;

/**
 * The map Unity fills with put and BaseMainActivity hands on with toMap.
 */
public class LogEventMap {
    private Map<String, String> map = new HashMap<String, String>();

    public void put(String key, String value) {
        map.put(key, value);
    }

    /**
     * The same map object is handed out, so puts made after toMap still show through to the
     * caller.
     */
    public Map<String, String> toMap() {
        return map;
    }
}
