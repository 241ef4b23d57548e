package com.miui.zeus.utils.download;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The executor download status queries run on: one daemon thread, tasks in order, the thread
 * ending after a minute with nothing to do.
 */
public final class ExecutorHolder {

    public static final ExecutorService EXECUTOR = createExecutor();

    private ExecutorHolder() {
    }

    private static ExecutorService createExecutor() {
        // One thread and an unbounded queue mean tasks are never rejected for room and run one at
        // a time, in submit order.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 60, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        Thread thread = new Thread(r, "zeus-download");
                        // A daemon thread does not keep the process alive on its own.
                        thread.setDaemon(true);
                        return thread;
                    }
                });
        // Without this the single core thread would never end. With it, a new thread starts for
        // the next task.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }
}
