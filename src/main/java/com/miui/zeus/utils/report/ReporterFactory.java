package com.miui.zeus.utils.report;

public final class ReporterFactory {

    /**
     * This holds no state, so one shared instance serves every null tracker.
     */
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
     * A null tracker becomes one that does nothing.
     */
    public static DownloadReporter wrap(DownloadReporter tracker) {
        return tracker == null ? NO_OP : tracker;
    }
}
