package com.miui.zeus.utils;

import android.os.Looper;

public final class ThreadUtils {

    private ThreadUtils() {
    }

    /**
     * Runs the task at once when called on the main thread, otherwise posts it to the main handler.
     */
    public static void runOnMainThread(Runnable task) {
        if (task == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            AppHelper.getMainHandler().post(task);
        }
    }
}
