package com.miui.zeus.utils;

public final class TimeUtils {

    public static final long SECOND_MS = 1000L;
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms. SECOND_MS being long keeps the product in long.
     */
    public static final long DAY_MS = 24 * 60 * 60 * SECOND_MS;

    private TimeUtils() {
    }

    /**
     * True when more than durationMs has passed since timeMs (both in milliseconds, timeMs as
     * System.currentTimeMillis() gives it).
     */
    public static boolean isOlderThan(long timeMs, long durationMs) {
        // Exactly durationMs gives false, and so does a timeMs in the future.
        return System.currentTimeMillis() - timeMs > durationMs;
    }
}
