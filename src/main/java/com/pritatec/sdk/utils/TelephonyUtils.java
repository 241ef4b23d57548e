/*
 * Reads device and SIM identifiers from the TelephonyManager. Exceptions, such as a missing
 * permission, become fixed fallback values instead of propagating.
 */
package com.pritatec.sdk.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public class TelephonyUtils {
    /**
     * 获取手机的唯一标识 imei
     *
     * @return String imei
     */
    public static String getImei(Context context) {
        // A null context returns null, unlike the exception path, which returns the fallback text.
        if (context != null) {
            try {
                // Concatenating with "" turns a null device id into the text "null", so the check
                // below catches that case.
                String imei = "" + ((TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE))
                        .getDeviceId();
                if (imei == null || imei.equalsIgnoreCase("null")) {
                    imei = "UnknowIMEI";
                }
                return imei;
            } catch (Exception e) {
                return "UnknowIMEI";
            }

        }
        return null;
    }

    /**
     * 获取 imsi
     **/
    public static String getImsi(Context context) {
        // Starts empty so a failure returns "". A successful call can still return null when no
        // subscriber id is available.
        String imsi = "";
        try {
            TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imsi = telManager.getSubscriberId();
        } catch (Exception e) {
        }
        return imsi;
    }


    /***
     * 查询 SIM 序列号，失败时返回占位值 "iccid"
     */
    public static String getIccid(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getSimSerialNumber();
        } catch (Exception e) {
        }
        return "iccid";
    }


}
