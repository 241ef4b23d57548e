/** Stand-in for Umeng's common SDK configuration: logs each call, sends nothing. */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    private static final String TAG = "UMConfigure";

    public static void setLogEnabled(boolean enabled) {
        Log.d(TAG, "setLogEnabled(" + enabled + ")");
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.d(TAG, "init(" + context + ", " + appKey + ", " + channel + ", " + deviceType + ", " + pushSecret + ")");
    }

    /** A fixed id, so a caller that prints it has something to print. */
    public static String getUMIDString(Context context) {
        Log.d(TAG, "getUMIDString(" + context + ")");
        return "stand-in-umid";
    }

    /** A fixed one-entry list, so a caller that joins it has something to join. */
    public static String[] getTestDeviceInfo(Context context) {
        Log.d(TAG, "getTestDeviceInfo(" + context + ")");
        return new String[]{"stand-in-device"};
    }
}
