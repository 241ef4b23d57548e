/*
 * Receiver for log lines at four severities, each taking a tag and a message.
 */
package app.logging;

public interface LogSink {
    void error(String tag, String message);

    void info(String tag, String message);

    void debug(String tag, String message);

    void warn(String tag, String message);
}
