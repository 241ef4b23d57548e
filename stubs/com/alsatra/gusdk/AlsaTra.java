/**
 * Stand-in for the Guda (AlsaTra) SDK: init reports the drop and happiness values below once, on
 * the main thread. A test sets the public static fields before init; they are 0 by default.
 */
package com.alsatra.gusdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AlsaTra {
    private static final String TAG = "AlsaTra";

    /** The values init reports through setdrop. */
    public static int drop1 = 0, drop2 = 0, drop3 = 0;
    /** The values init reports through setHappiness. */
    public static int happiness1 = 0, happiness2 = 0, happiness3 = 0;

    private static AlsaTra instance;

    public static AlsaTra getInstance() {
        if (instance == null) {
            instance = new AlsaTra();
        }
        return instance;
    }

    /**
     * Posts one report to the main looper: setHappiness first, then setdrop, so every value is in
     * place when a caller treats setdrop as "init done".
     */
    public void init(Activity activity, Context context, boolean b1, boolean b2, final BuyInfoCallback callback) {
        Log.d(TAG, "init(" + activity + ", " + context + ", " + b1 + ", " + b2 + ", " + callback + ")");
        final int d1 = drop1, d2 = drop2, d3 = drop3;
        final int h1 = happiness1, h2 = happiness2, h3 = happiness3;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "setHappiness(" + h1 + ", " + h2 + ", " + h3 + ")");
                callback.setHappiness(h1, h2, h3);
                Log.d(TAG, "setdrop(" + d1 + ", " + d2 + ", " + d3 + ")");
                callback.setdrop(d1, d2, d3);
            }
        });
    }
}
