/*
 * Runs AlsaTra initialization once the channel id is set and both permissions are granted, and
 * turns its first drop and happiness reports into boolean flags. GetInstance replaces a static
 * context on every call, so init uses whichever context came last and needs it to be an Activity.
 * When init returns without starting AlsaTra, the callback runs at once; otherwise it runs on the
 * first setdrop report. isLocationEnabled answers defval until init gets past the channel check,
 * and the stored flag or false after that.
 */
package com.pritatec.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.alsatra.gusdk.BuyInfoCallback;
import com.alsatra.gusdk.AlsaTra;
import com.alsatra.gusdk.PhoneUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Singleton around AlsaTra init that keeps the flags the SDK reports for isLocationEnabled.
 */
public class GudaControl {
    public interface InitCallback {
        void act();
    }

    /**
     * Set before the permission check, so once the channel id is non-zero isLocationEnabled stops
     * returning defval even if AlsaTra never starts.
     */
    private boolean isInitialized = false;

    private static Context context;
    private static GudaControl instance;

    public static GudaControl GetInstance(Context context) {
        GudaControl.context = context;
        if (instance == null) {
            instance = new GudaControl();
        }
        return instance;
    }

    public String[] getCheckPermissions() {
        return new String[]{
                "android.permission.READ_PHONE_STATE",
                "android.permission.ACCESS_COARSE_LOCATION",
        };
    }

    private static List<String> GetRequestPermissions(Context context, String... permissions) {
        List<String> permissionRequests = new ArrayList<String>();
        // Runtime permissions start at M (API 23); below it the list comes back empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                // Only permissions not yet granted are kept, so an empty list on API 23 or newer
                // means all are held.
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionRequests.add(permission);
                }
            }
        }
        return permissionRequests;
    }

    public void init(final GudaControl.InitCallback callback) {
        //未设置参数
        if (PhoneUtils.getChannelID((Activity) context, "channelId") == 0) {
            Log.i("gg", "guda channelid [0] init error.");
            callback.act();
            return;
        }
        isInitialized = true;

        List<String> permissionRequests = GetRequestPermissions(context, getCheckPermissions());
        if (permissionRequests.size() == 0) {
            // These one-shot flags make setdrop and setHappiness act only on their first call.
            final Boolean[] isFirstReport = new Boolean[]{true, true};
            AlsaTra.getInstance().init((Activity) context, context, true, true, new BuyInfoCallback() {
                @Override
                public void setdrop(int i1, int i2, int i3) {
                    if (isFirstReport[0]) {
                        isFirstReport[0] = false;
                        Log.i("gg", String.format("guda init-drop succ. i1:%d i2:%d i3:%d", i1, i2, i3));
                        // Non-zero means true: setdrop(1, 0, 5) stores "1" true, "2" false and "3"
                        // true.
                        locationMap.put("1", i1 != 0);
                        locationMap.put("2", i2 != 0);
                        locationMap.put("3", i3 != 0);
                        // Runs after the flags are stored, so the callback can already read them.
                        callback.act();
                    }
                }

                @Override
                public void setHappiness(int i1, int i2, int i3) {
                    if (isFirstReport[1]) {
                        isFirstReport[1] = false;
                        Log.i("gg", String.format("guda init-happiness succ. h1:%d isjidi:%d h3:%d", i1, i2, i3));
                        // The reverse rule holds here, and zero means true: setHappiness(0, 1, 0)
                        // stores "h1" true, "isjidi" false and "h3" true.
                        locationMap.put("h1", i1 == 0);
                        locationMap.put("isjidi", i2 == 0);
                        locationMap.put("h3", i3 == 0);
                    }
                }

                @Override
                public void setSound(boolean b) {

                }

                @Override
                public void setKong(int i1, int i2, int i3, int i4) {

                }

                @Override
                public void setMianFei(int i1) {

                }

                @Override
                public void setOtherKong(String s, String s1, String s2) {

                }

                @Override
                public void setMonth(int i1) {

                }

                @Override
                public void setMyDlog(int i1) {

                }

                @Override
                public void onCreateAfter() {

                }
            });
        } else {
            Log.w("gg", "permission refushd:" + TextUtils.join(",", permissionRequests));
            // isInitialized is already true and the map stays empty here, so isLocationEnabled
            // returns false for every key.
            callback.act();
        }
    }

    private Map<String, Boolean> locationMap = new HashMap<String, Boolean>();

    public boolean isLocationEnabled(String key, boolean defval) {
        // Before init passes the channel check, isLocationEnabled("1", true) returns true; after
        // it, a key that was never reported gives false whatever defval is.
        return isInitialized ? (locationMap.containsKey(key) ? locationMap.get(key) : false) : defval;
    }
}
