package com.miui.zeus.utils.report;

/**
 * Told how a download ended.
 */
public interface DownloadReporter {

    /**
     * Implementations may do nothing, as the one from ReporterFactory.wrap does.
     */
    void reportSuccess();

    /**
     * reason is a short code or text, e.g. "url_empty".
     */
    void reportFailure(String reason);
}
