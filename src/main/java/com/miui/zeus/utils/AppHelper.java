package com.miui.zeus.utils;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.miui.zeus.log.LogUtil;

import java.lang.reflect.Method;

/**
 * Where the zeus helpers get the running application's context, a handler on the main thread and
 * a handler on one shared background thread. Nothing needs to be set up first.
 */
public final class AppHelper {

    private static final String TAG = "AppHelper";

    private static Handler mainHandler;
    private static HandlerThread workThread;
    private static Handler workHandler;

    private AppHelper() {
    }

    /**
     * The running Application, read from ActivityThread.currentApplication() each time (so a new
     * application, as each Robolectric test has, is always the one returned). Null when there is
     * none.
     */
    public static Context getContext() {
        try {
            // ActivityThread is not public API, so it is reached by reflection. Any failure is
            // logged and gives null.
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method current = activityThread.getMethod("currentApplication");
            // currentApplication is static, so invoke gets no receiver.
            Object app = current.invoke(null);
            return app instanceof Context ? (Context) app : null;
        } catch (Exception e) {
            LogUtil.error(TAG, "Could not get the application context", e);
            return null;
        }
    }

    /**
     * One handler on the main looper, so that posts and removeCallbacks made through separate
     * calls reach the same queue. It is made again if the main looper has changed.
     */
    public static synchronized Handler getMainHandler() {
        Looper mainLooper = Looper.getMainLooper();
        // A handler made for an earlier main looper would post to a queue that no longer runs, so
        // it is replaced.
        if (mainHandler == null || mainHandler.getLooper() != mainLooper) {
            mainHandler = new Handler(mainLooper);
        }
        return mainHandler;
    }

    /**
     * One handler on a shared background thread, started on first use and started again if that
     * thread has ended.
     */
    public static synchronized Handler getWorkHandler() {
        // When the thread has ended, a new thread and handler are made. Handlers handed out before
        // stay tied to the old, ended looper.
        if (workHandler == null || workThread == null || !workThread.isAlive()) {
            workThread = new HandlerThread("zeus-work");
            // start() must come first, because getLooper() gives null for a thread that is not
            // started and otherwise waits for its looper.
            workThread.start();
            workHandler = new Handler(workThread.getLooper());
        }
        return workHandler;
    }
}
