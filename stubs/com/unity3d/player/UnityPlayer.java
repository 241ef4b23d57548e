/** Stand-in for the Unity player: a plain black view that logs each call the activity makes. */
package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    private static final String TAG = "UnityPlayer";

    /** The activity the latest player was made from. */
    public static Activity currentActivity;

    public UnityPlayer(Activity activity) {
        super(activity);
        currentActivity = activity;
        setBackgroundColor(Color.BLACK);
        setFocusable(true);
        setFocusableInTouchMode(true);
        Log.d(TAG, "new UnityPlayer(" + activity + ")");
    }

    /** Logs the message Unity would have received. */
    public static void UnitySendMessage(String object, String method, String message) {
        Log.d(TAG, "UnitySendMessage(" + object + ", " + method + ", " + message + ")");
    }

    public void quit() {
        Log.d(TAG, "quit()");
    }

    public void pause() {
        Log.d(TAG, "pause()");
    }

    public void resume() {
        Log.d(TAG, "resume()");
    }

    public void start() {
        Log.d(TAG, "start()");
    }

    public void stop() {
        Log.d(TAG, "stop()");
    }

    public void configurationChanged(Configuration configuration) {
        Log.d(TAG, "configurationChanged(" + configuration + ")");
    }

    public void windowFocusChanged(boolean hasFocus) {
        Log.d(TAG, "windowFocusChanged(" + hasFocus + ")");
    }

    /** The player takes every event it is given. */
    public boolean injectEvent(KeyEvent event) {
        Log.d(TAG, "injectEvent(" + event + ")");
        return true;
    }

    /** The player takes every event it is given. */
    public boolean injectEvent(MotionEvent event) {
        Log.d(TAG, "injectEvent(" + event + ")");
        return true;
    }

    public void lowMemory() {
        Log.d(TAG, "lowMemory()");
    }
}
