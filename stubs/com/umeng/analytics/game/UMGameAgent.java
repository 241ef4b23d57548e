/** Stand-in for Umeng's game analytics agent: logs each call with its arguments, sends nothing. */
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class UMGameAgent {
    private static final String TAG = "UMGameAgent";

    public static void init(Context context) {
        Log.d(TAG, "init(" + context + ")");
    }

    public static void setPageCollectionMode(MobclickAgent.PageMode mode) {
        Log.d(TAG, "setPageCollectionMode(" + mode + ")");
    }

    public static void onPause(Context context) {
        Log.d(TAG, "onPause(" + context + ")");
    }

    public static void onResume(Context context) {
        Log.d(TAG, "onResume(" + context + ")");
    }

    public static void startLevel(String level) {
        Log.d(TAG, "startLevel(" + level + ")");
    }

    public static void finishLevel(String level) {
        Log.d(TAG, "finishLevel(" + level + ")");
    }

    public static void failLevel(String level) {
        Log.d(TAG, "failLevel(" + level + ")");
    }

    public static void setPlayerLevel(int level) {
        Log.d(TAG, "setPlayerLevel(" + level + ")");
    }

    public static void onEvent(Context context, String eventId) {
        Log.d(TAG, "onEvent(" + context + ", " + eventId + ")");
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.d(TAG, "onEvent(" + context + ", " + eventId + ", " + label + ")");
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        Log.d(TAG, "onEvent(" + context + ", " + eventId + ", " + map + ")");
    }
}
