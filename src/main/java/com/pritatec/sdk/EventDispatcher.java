/*
 * Keeps a list of listeners for each string key, in registration order, and creates the map on the
 * first register. dispatch runs every ActionN under a key, oldest first. get and call use the
 * newest non-null entry. pipeDispatch runs CallbackN entries newest first until one returns false.
 */
package com.pritatec.sdk;

import com.pritatec.core.type.ActionN;
import com.pritatec.core.type.CallbackN;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventDispatcher {

    private Map<String, List<Object>> map;

    public void register(String key, Object value) {
        if (map == null)
            map = new HashMap<>();
        if (!map.containsKey(key))
            map.put(key, new ArrayList<Object>());
        // Duplicates are kept, so an object registered twice runs twice; unregister drops only its
        // first occurrence.
        map.get(key).add(value);
    }
    public void unregister(String key, Object value) {
        if (map != null && map.containsKey(key)) {
            map.get(key).remove(value);
        }
    } 
    public void register(String key, ActionN action) {
        register(key, (Object) action);
    } 
    public void unregister(String key, ActionN action) {
        unregister(key, (Object) action);
    } 
    public void register(String key, CallbackN callback) {
        register(key, (Object) callback);
    } 
    public void unregister(String key, CallbackN callback) {
        unregister(key, (Object) callback);
    } 
    public <T> T get(String key) {
        T ret = null;
        if (map != null && map.containsKey(key)) {
            List<Object> list = map.get(key);
            int size = list.size();
            // The unchecked cast never fails here; a wrong type throws ClassCastException where
            // the caller uses the result.
            for (int i = size - 1; i >= 0 && ret == null; i--) {
                ret = (T) list.get(i);
            }
        }
        return ret;
    }
    public void dispatch(String key, Object... args) {
        if (map != null && map.containsKey(key)) {
            List<Object> listObj = map.get(key);
            for (Object obj : listObj) {
                // Entries that are not ActionN, such as CallbackN, are skipped.
                if (ActionN.class.isInstance(obj)) {
                    ((ActionN) obj).act(args);
                }
            }
        }
    }
    public <T> T call(String key, Object... args) {
        CallbackN cb = (CallbackN) get(key);
        if (cb != null) {
            return (T) cb.call(args);
        }
        return null;
    }
    public void pipeDispatch(String key, Object... args) {
        if (map != null && map.containsKey(key)) {
            List<Object> listObj = map.get(key);
            int size = listObj.size();
            // Every entry must be a CallbackN returning a Boolean; with [A, B, C] where C returns
            // true and B returns false, A is never called.
            for (int i = size - 1; i >= 0 && (boolean) ((CallbackN) listObj.get(i)).call(args); i--) ;
        }
    }
}
