package com.miui.zeus.utils.report;

import com.miui.zeus.log.LogUtil;

public final class ReporterFactory {

    private static final String TAG = "ReporterFactory";

    private static final DownloadReporter NO_OP = new DownloadReporter() {
        @Override
        public void reportSuccess() {
        }

        @Override
        public void reportFailure(String reason) {
        }
    };

    private ReporterFactory() {
    }

    /**
     * A null tracker becomes one that does nothing. Any other is wrapped so that an exception it
     * throws is logged instead of reaching the download code.
     */
    public static DownloadReporter wrap(final DownloadReporter tracker) {
        if (tracker == null) {
            return NO_OP;
        }
        return new DownloadReporter() {
            @Override
            public void reportSuccess() {
                try {
                    tracker.reportSuccess();
                } catch (Exception e) {
                    LogUtil.error(TAG, "reportSuccess failed", e);
                }
            }

            @Override
            public void reportFailure(String reason) {
                try {
                    tracker.reportFailure(reason);
                } catch (Exception e) {
                    LogUtil.error(TAG, "reportFailure failed", e);
                }
            }
        };
    }
}
