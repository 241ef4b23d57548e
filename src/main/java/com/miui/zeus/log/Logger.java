package com.miui.zeus.log;

import android.util.Log;

/**
 * Short logging entry used by the gif and popup helpers. Everything goes to android.util.Log under
 * the tag LogUtil builds.
 */
public final class Logger {

    private Logger() {
    }

    public static void debug(String tag, String msg) {
        LogUtil.debug(tag, msg);
    }

    public static void debug(String tag, String msg, Throwable t) {
        // LogUtil has no debug level with a throwable, so this goes to Log directly. It still uses
        // LogUtil's prefixed tag.
        Log.d(LogUtil.buildTag(tag), String.valueOf(msg), t);
    }

    public static void error(String tag, String msg, Throwable t) {
        LogUtil.error(tag, msg, t);
    }
}
