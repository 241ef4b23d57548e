/*
 * Writes log entries through android.util.Log under the fixed tag "gg". Only debug output is
 * switched off by DEBUG; info, warning and error always log.
 */
package com.pritatec.sdk;

public class MiliLog {

    /**
     * Gates only the d methods; i, w and e ignore it.
     */
    public static boolean DEBUG = false;

    public static void d(String msg) {
        if (DEBUG) {
            android.util.Log.d("gg", msg);
        }
    }

    /**
     * String.format runs even when DEBUG is false, so costly arguments should be guarded by the
     * caller.
     */
    public static void d(String format, Object... args) {
        MiliLog.d(String.format(format, args));
    }

    public static void i(String msg) {
        android.util.Log.i("gg", msg);
    }

    public static void i(String format, Object... args) {
        MiliLog.i(String.format(format, args));
    }

    public static void w(String msg) {
        android.util.Log.w("gg", msg);
    }

    public static void w(String format, Object... args) {
        MiliLog.w(String.format(format, args));
    }

    /**
     * The throwable is printed by printStackTrace instead of being attached to the Log.w entry.
     */
    public static void w(String msg, Throwable tr) {
        android.util.Log.w("gg", msg);
        tr.printStackTrace();
    }

    public static void w(Throwable tr, String format, Object... args) {
        MiliLog.w(String.format(format, args), tr);
    }

    /**
     * Throws and catches an Exception so that the entry carries the caller's stack trace.
     */
    public static void e(String msg) {
        try {
            throw new Exception(msg);
        } catch (Exception e) {
            android.util.Log.e("gg", msg, e);
        }
    }

    public static void e(String format, Object... args) {
        MiliLog.e(String.format(format, args));
    }

    public static void e(String msg, Throwable tr) {
        android.util.Log.e("gg", msg, tr);
    }

    public static void e(Throwable tr, String format, Object... args) {
        MiliLog.e(String.format(format, args), tr);
    }
}
