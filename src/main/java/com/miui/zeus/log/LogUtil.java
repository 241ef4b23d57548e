package com.miui.zeus.log;

import android.util.Log;

/**
 * Logging for the zeus helpers, through android.util.Log. Every tag gets the same prefix, so all
 * zeus output can be filtered together.
 */
public final class LogUtil {

    /**
     * Changing this changes every tag, so log filters on it must change with it.
     */
    private static final String TAG_PREFIX = "MimoSdk-";

    private LogUtil() {
    }

    /**
     * "Slider" becomes "MimoSdk-Slider"; a null tag gives the prefix alone.
     */
    public static String buildTag(String tag) {
        // A null tag still gives a usable tag.
        return tag == null ? TAG_PREFIX : TAG_PREFIX + tag;
    }

    public static void debug(String tag, String msg) {
        // String.valueOf logs a null message as the text "null" instead of passing null to Log.
        Log.d(buildTag(tag), String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(buildTag(tag), String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(buildTag(tag), String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(buildTag(tag), String.valueOf(msg));
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(buildTag(tag), String.valueOf(msg), t);
    }
}
