/** Stand-in for the Xiaomi ad plugin's ad request: the slot id and how many ads to ask for. */
package com.xiaomi.ad.common.api;

import org.json.JSONException;
import org.json.JSONObject;

public class AdRequest {
    public String upId;
    public int adCount;

    /** {"upId":"...","adCount":n}; a null upId is left out. */
    @Override
    public String toString() {
        try {
            JSONObject json = new JSONObject();
            json.put("upId", upId);
            json.put("adCount", adCount);
            return json.toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
