/*
 * Forwards each LogSink call to the matching android.util.Log priority (error, info, debug and
 * warn) and passes the tag and message through unchanged.
 */
package app.logging;

import android.util.Log;

public class AndroidLogSink implements LogSink {
    @Override
    public final void error(String tag, String message) {
        Log.e(tag, message);
    }

    @Override
    public final void info(String tag, String message) {
        Log.i(tag, message);
    }

    @Override
    public final void debug(String tag, String message) {
        Log.d(tag, message);
    }

    @Override
    public final void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
