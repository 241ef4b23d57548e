package com.miui.zeus.utils;

import com.miui.zeus.utils.media.ScreenUtils;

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
        // On the main thread the task has finished before this returns. From other threads it runs
        // later, in post order.
        if (ScreenUtils.isMainThread()) {
            task.run();
        } else {
            AppHelper.getMainHandler().post(task);
        }
    }
}
