/*
 * Filters messages by a numeric level and fans them out to every registered sink, and the static
 * initializer seeds that list with an Android log sink. Dispatch holds the class lock for the
 * level check and the sink loop, and it prints rather than rethrows any exception a sink raises.
 */
package app.logging;

import java.util.ArrayList;

public final class Logger {
    /**
     * With the default threshold of 2, levels 0 to 2 pass and warn (level 3) is dropped.
     */
    private static byte level = 2;
    private static ArrayList<LogSink> sinks = new ArrayList<>(1);

    static {
        sinks.add(new AndroidLogSink());
    }

    // A level of -1 turns logging off; messages above the current level are dropped.
    private static void dispatch(byte logLevel, String tag, String message) {
        synchronized (Logger.class) {
            try {
                if (level == -1 || logLevel > level)
                    return;

                for (LogSink sink : sinks) {
                    switch (logLevel) {
                        case 0:
                            sink.error(tag, message);
                            break;
                        case 1:
                            sink.info(tag, message);
                            break;
                        case 2:
                            sink.debug(tag, message);
                            break;
                        case 3:
                            sink.warn(tag, message);
                            break;
                        default:
                            break;
                    }
                }
            } catch (Exception exp) {
                exp.printStackTrace();
            }
        }
    }

    public static void verbose(String message) {
        // Sent at level 0, so it reaches each sink's error method under a fixed tag.
        dispatch((byte) 0, "MiGameSDK", message == null ? "null" : message);
    }

    public static void debug(String tag, String message) {
        dispatch((byte) 2, tag, message == null ? "null" : message);
    }
}
