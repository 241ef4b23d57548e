/** Stand-in for the Xiaomi Mimo ad SDK entry: init succeeds for a non-empty app id. */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;

public class MimoSdk {
    private static final String TAG = "MimoSdk";

    /** Calls back at once: success for a non-empty app id, failure for an empty or null one. */
    public static void init(Context context, String appId, String appKey, String appToken, IMimoSdkListener listener) {
        Log.d(TAG, "init(" + context + ", " + appId + ", " + appKey + ", " + appToken + ")");
        if (TextUtils.isEmpty(appId)) {
            listener.onSdkInitFailed();
        } else {
            listener.onSdkInitSuccess();
        }
    }
}
