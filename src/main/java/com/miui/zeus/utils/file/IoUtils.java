package com.miui.zeus.utils.file;

import java.io.Closeable;

public final class IoUtils {

    private IoUtils() {
    }

    /**
     * Closes the stream if there is one, ignoring any failure.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            // Every exception from close, runtime ones included, is swallowed.
            closeable.close();
        } catch (Exception ignore) {
        }
    }
}
