/**
 * Stand-in for the Xiaomi Mimo SDK's worker factory: its workers show a solid-colour "AD"
 * placeholder instead of an ad and call their listeners back. They log under the tags
 * "IAdWorker" and "IRewardVideoAdWorker".
 */
package com.miui.zeus.mimo.sdk.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.xiaomi.ad.common.pojo.AdType;

public class AdWorkerFactory {
    private static final String TAG = "AdWorkerFactory";

    /** How long a splash, an interstitial or a video stays before it is dismissed. */
    static final long SHOW_TIME_MS = 3000;

    public static IAdWorker getAdWorker(Context context, ViewGroup container, MimoAdListener listener, AdType type) {
        Log.d(TAG, "getAdWorker(" + context + ", " + container + ", " + listener + ", " + type + ")");
        return new AdWorker(context, container, listener, type);
    }

    public static IRewardVideoAdWorker getRewardVideoAdWorker(Context context, String adId, AdType type) {
        Log.d(TAG, "getRewardVideoAdWorker(" + context + ", " + adId + ", " + type + ")");
        return new RewardVideoAdWorker(context, adId, type);
    }

    private static TextView newPlaceholder(Context context, String word, int colour) {
        TextView view = new TextView(context);
        view.setText(word);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(colour);
        return view;
    }

    private static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Shows its placeholder in the container it was given. A splash or interstitial is dismissed
     * SHOW_TIME_MS after it presents; a banner stays until recycle.
     */
    private static class AdWorker implements IAdWorker {
        private static final String TAG = "IAdWorker";

        private final Context context;
        private final ViewGroup container;
        private final MimoAdListener listener;
        private final AdType type;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private boolean loaded = false;
        private View placeholder = null;

        private final Runnable dismiss = new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "onAdDismissed " + type);
                removeFromParent(placeholder);
                placeholder = null;
                listener.onAdDismissed();
            }
        };

        AdWorker(Context context, ViewGroup container, MimoAdListener listener, AdType type) {
            this.context = context;
            this.container = container;
            this.listener = listener;
            this.type = type;
        }

        @Override
        public void loadAndShow(String adId) {
            Log.d(TAG, "loadAndShow(" + adId + ") " + type);
            reportLoaded();
            // The listener may already have shown (or recycled) it from onAdLoaded.
            if (loaded) {
                show();
            }
        }

        @Override
        public void load(String adId) {
            Log.d(TAG, "load(" + adId + ") " + type);
            reportLoaded();
        }

        /** Marks the ad loaded before telling the listener, so show() works from onAdLoaded. */
        private void reportLoaded() {
            loaded = true;
            Log.d(TAG, "onAdLoaded " + type);
            listener.onAdLoaded(1);
        }

        @Override
        public void show() {
            Log.d(TAG, "show() " + type);
            if (!loaded) {
                Log.d(TAG, "onAdFailed " + type + ": not loaded");
                listener.onAdFailed("not loaded");
                return;
            }
            loaded = false;
            handler.removeCallbacks(dismiss);
            removeFromParent(placeholder);
            placeholder = newPlaceholder(context, "AD",
                    type == AdType.AD_BANNER ? Color.BLUE : Color.DKGRAY);
            placeholder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(TAG, "onAdClick " + type);
                    listener.onAdClick();
                }
            });
            container.addView(placeholder, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Log.d(TAG, "onAdPresent " + type);
            listener.onAdPresent();
            if (type == AdType.AD_SPLASH || type == AdType.AD_INTERSTITIAL) {
                handler.postDelayed(dismiss, SHOW_TIME_MS);
            }
        }

        /** Removes the placeholder and cancels a pending dismiss; no callback. */
        @Override
        public void recycle() {
            Log.d(TAG, "recycle() " + type);
            handler.removeCallbacks(dismiss);
            removeFromParent(placeholder);
            placeholder = null;
            loaded = false;
        }
    }

    /**
     * Shows a full-screen placeholder over the activity's decor view. The video completes and is
     * dismissed SHOW_TIME_MS after it presents.
     */
    private static class RewardVideoAdWorker implements IRewardVideoAdWorker {
        private static final String TAG = "IRewardVideoAdWorker";

        private final Context context;
        private final String adId;
        private final AdType type;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private MimoRewardVideoListener listener = null;
        private boolean ready = false;
        private View placeholder = null;

        private final Runnable finish = new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "onVideoComplete " + adId);
                listener.onVideoComplete();
                removeFromParent(placeholder);
                placeholder = null;
                Log.d(TAG, "onAdDismissed " + adId);
                listener.onAdDismissed();
            }
        };

        RewardVideoAdWorker(Context context, String adId, AdType type) {
            this.context = context;
            this.adId = adId;
            this.type = type;
        }

        @Override
        public void setListener(MimoRewardVideoListener listener) {
            Log.d(TAG, "setListener(" + listener + ")");
            this.listener = listener;
        }

        /** True between a load and a show. */
        @Override
        public boolean isReady() {
            Log.d(TAG, "isReady() " + ready);
            return ready;
        }

        /** Marks the video ready before telling the listener, so show() works from onAdLoaded. */
        @Override
        public void load() {
            Log.d(TAG, "load() " + adId + " " + type);
            ready = true;
            Log.d(TAG, "onAdLoaded " + adId);
            listener.onAdLoaded(1);
        }

        @Override
        public void show() {
            Log.d(TAG, "show() " + adId);
            if (!ready || !(context instanceof Activity)) {
                String reason = !ready ? "not loaded" : "no activity";
                Log.d(TAG, "onAdFailed " + adId + ": " + reason);
                listener.onAdFailed(reason);
                return;
            }
            ready = false;
            handler.removeCallbacks(finish);
            removeFromParent(placeholder);
            placeholder = newPlaceholder(context, "VIDEO AD", Color.BLACK);
            placeholder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(TAG, "onAdClick " + adId);
                    listener.onAdClick();
                }
            });
            ViewGroup decor = (ViewGroup) ((Activity) context).getWindow().getDecorView();
            decor.addView(placeholder, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Log.d(TAG, "onAdPresent " + adId);
            listener.onAdPresent();
            Log.d(TAG, "onVideoStart " + adId);
            listener.onVideoStart();
            handler.postDelayed(finish, SHOW_TIME_MS);
        }

        /** Removes the placeholder and cancels the pending completion; no callback. */
        @Override
        public void recycle() {
            Log.d(TAG, "recycle() " + adId);
            handler.removeCallbacks(finish);
            removeFromParent(placeholder);
            placeholder = null;
            ready = false;
        }
    }
}
