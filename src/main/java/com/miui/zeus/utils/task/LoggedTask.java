package com.miui.zeus.utils.task;

import com.miui.zeus.log.LogUtil;

/**
 * A Runnable whose work goes in execute(). Anything execute() throws is caught and logged as an
 * error under the task's tag and message, so it never reaches the thread or handler running it.
 */
public abstract class LoggedTask implements Runnable {

    private final String tag;
    private final String message;

    public LoggedTask(String tag, String message) {
        this.tag = tag;
        this.message = message;
    }

    /**
     * run() is final, so a subclass cannot skip the catch around execute().
     */
    @Override
    public final void run() {
        try {
            execute();
        } catch (Exception e) {
            LogUtil.error(tag, message, e);
        }
    }

    protected abstract void execute() throws Exception;
}
