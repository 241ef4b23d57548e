/** Stand-in for the Guda (AlsaTra) SDK's phone helpers: reads the channel id from the manifest. */
package com.alsatra.gusdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

public class PhoneUtils {
    private static final String TAG = "PhoneUtils";

    /** The int meta-data of that name in the manifest's application, 0 when absent. */
    public static int getChannelID(Context context, String name) {
        int id = 0;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                id = metaData.getInt(name, 0);
            }
        } catch (PackageManager.NameNotFoundException ex) {
            Log.w(TAG, "getChannelID: " + ex);
        }
        Log.d(TAG, "getChannelID(" + context + ", " + name + ") = " + id);
        return id;
    }
}
