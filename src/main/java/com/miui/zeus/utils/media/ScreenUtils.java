package com.miui.zeus.utils.media;

import android.content.Context;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.miui.zeus.log.LogUtil;

public final class ScreenUtils {

    private static final String TAG = "ScreenUtils";

    private ScreenUtils() {
    }

    /**
     * Screen width in pixels, from the context's display metrics.
     */
    public static int getScreenWidth(Context context) {
        // The value is in pixels. A caller working in dp must divide by metrics.density.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    /**
     * Screen height in pixels, from the context's display metrics.
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public static boolean isMainThread() {
        // A thread with no looper has a null myLooper, which never equals the main looper.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Logs (with the caller's stack) a call made off the main thread. It never throws.
     */
    public static void checkMainThread() {
        if (!isMainThread()) {
            // The Throwable is only logged, not thrown, so the log shows the caller's stack and
            // the call goes on.
            LogUtil.error(TAG, "Should be called on the main thread, but was called on "
                    + Thread.currentThread().getName(), new Throwable("called from here"));
        }
    }

    /**
     * Logs (with the caller's stack) a call made on the main thread. It never throws.
     */
    public static void checkNotMainThread() {
        if (isMainThread()) {
            // As in checkMainThread, the call is logged with its stack and not stopped.
            LogUtil.error(TAG, "Should not be called on the main thread",
                    new Throwable("called from here"));
        }
    }
}
