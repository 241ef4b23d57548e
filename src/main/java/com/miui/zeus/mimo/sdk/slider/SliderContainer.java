/*
 * Hosts a banner ad view and swaps it for a fresh ad at a fixed interval, with a horizontal slide.
 * When the container is attached, it posts a refresh runnable on the worker handler. If the
 * container is visible and swaps remain, that runnable asks a plugin proxy for one ad and hands
 * the result to a SliderAdCallback. A UI runnable on the main thread then adds the new view
 * off-screen and animates it in. At the end of the animation, SwitchAnimatorListener updates
 * currentView and switchAd destroys the old ad and promotes nextAd. remainingCirculation, attached
 * and the two ad fields are shared between the worker thread and the main thread.
 */
package com.miui.zeus.mimo.sdk.slider;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.miui.zeus.log.LogUtil;
import com.miui.zeus.mimo.sdk.api.IMimoNativeAd;
import com.miui.zeus.mimo.sdk.api.IMimoNativeAdListener;
import com.miui.zeus.utils.AppHelper;
import com.miui.zeus.utils.media.ScreenUtils;
import com.xiaomi.ad.api.IPluginMimoNativeAd;
import com.xiaomi.ad.common.PluginHelper;
import com.xiaomi.ad.common.api.AdRequest;

/**
 * banner广告展示容器
 *
 */
public final class SliderContainer extends FrameLayout {

    private static final String TAG = "SliderContainer";
    /**
     * Initialised from the ad's circulation maximum and lowered once per view slid in; for
     * example, 3 allows three swaps. A negative start passes the != 0 test on attach, but every >
     * 0 test fails, so no request is made.
     */
    private int remainingCirculation; // 剩余换量次数
    Handler handler;
    BackgroundUpdateRunnable refreshRunnable;
    UpdateUiRunnable uiRunnable;
    /**
     * Delay in milliseconds passed to postDelayed; zero keeps onAttachedToWindow and resume from
     * scheduling anything.
     */
    long refreshInterval;
    View currentView;     // 当前已展示广告
    private String upId;          // 广告位id
    private String appKey;        // 接入方key
    IMimoNativeAd nativeAd;          // 原生广告接口
    IMimoNativeAdListener adListener;// 外部回调
    IPluginMimoNativeAd currentAd;   // 之前的原生广告，展示结束销毁
    IPluginMimoNativeAd nextAd;             // 下一组即将展示的广告池
    /**
     * Written on the main thread in the attach callbacks and read by the runnable on the worker
     * thread, so it is volatile to keep the latest value visible across threads.
     */
    private volatile boolean attached;

    public SliderContainer(String upId, String appKey, View ad, IMimoNativeAdListener adListener, IMimoNativeAd nativeAd) {
        super(AppHelper.getContext());
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // 广告展示相关
        handler = AppHelper.getWorkHandler();
        refreshRunnable = new BackgroundUpdateRunnable();
        uiRunnable = new UpdateUiRunnable();
        refreshInterval = nativeAd.getGlobalRefreshInterval(); // 广告刷新间隔
        remainingCirculation = nativeAd.getCirculationMaxTime(upId); // 广告刷新总次数
        this.upId = upId;
        this.appKey = appKey;
        this.adListener = adListener;
        this.nativeAd = nativeAd;
        currentView = ad;
        // The initial view is added at once, so currentView is non-null and the first refresh
        // already animates.
        addView(currentView);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Pending runnables are cleared before posting again, so a repeated attach does not start
        // a second refresh chain.
        handler.removeCallbacks(refreshRunnable);
        AppHelper.getMainHandler().removeCallbacks(uiRunnable);
        if (remainingCirculation != 0 && refreshInterval != 0) {
            handler.postDelayed(refreshRunnable, refreshInterval); // 一次
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the flag makes a refresh runnable that is already running skip its repost, even
        // though removeCallbacks cannot stop it.
        attached = false;
        AppHelper.getMainHandler().removeCallbacks(uiRunnable);
        handler.removeCallbacks(refreshRunnable);
    }

    /**
     * 回收当前广告
     */
    public void recycle() {
        // Destroys both the shown ad and any pending ad, cancels both runnables and empties the
        // container; an exception is only logged.
        try {
            if (currentAd != null) {
                currentAd.destroy();
            }
            if (nextAd != null) {
                nextAd.destroy();
            }
            handler.removeCallbacks(refreshRunnable);
            AppHelper.getMainHandler().removeCallbacks(uiRunnable);
            removeAllViews();
        } catch (Exception e) {
            LogUtil.error(TAG, "recycle exception:", e);
        }
    }

    /**
     * Cancels both runnables but leaves attached as it is; nothing is posted again until the next
     * attach.
     */
    public void pause() {
        handler.removeCallbacks(refreshRunnable);
        AppHelper.getMainHandler().removeCallbacks(uiRunnable);
    }

    private void resume() {
        handler.removeCallbacks(refreshRunnable);
        AppHelper.getMainHandler().removeCallbacks(uiRunnable);
        if (remainingCirculation != 0 && refreshInterval != 0) {
            handler.postDelayed(refreshRunnable, refreshInterval); // 一次
        }
    }

    private void requestBannerAd() {
        try {
            // Runs on the worker thread from the refresh runnable; a null proxy is reported as a
            // load failure for the outer nativeAd.
            IPluginMimoNativeAd plugin = PluginHelper.getInstance().createPluginMimoNativeAdProxyBlocked();
            LogUtil.debug(TAG, "proxy build");
            if (plugin == null) {
                LogUtil.error(TAG, "Load plugin failed!");
                adListener.onAdLoadFailed(nativeAd);
                return;
            }
            // The callback holds this container and the plugin, so it can reach nextAd and
            // uiRunnable when the load finishes.
            SliderAdCallback callback = new SliderAdCallback(this, plugin);
            plugin.init(upId, appKey, callback);
            plugin.load(buildAdRequest().toString());
        } catch (Exception e) {
            LogUtil.error(TAG, "requestBannerAd exception:", e);
        }
    }

    private void switchView(View nativeView) {
        // With no current view, the new view becomes current without an animation;
        // UpdateUiRunnable has already added it.
        if (currentView == null) {
            // 第一个广告
            currentView = nativeView;
            return;
        }
        // 切换动画
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        // Both views move by one screen width together; with a width of 1080, the old view goes
        // from 0 to -1080 while the new one goes from 1080 to 0.
        ObjectAnimator slideOut = ObjectAnimator.ofFloat(currentView, "translationX", currentView.getTranslationX(), -screenWidth);
        ObjectAnimator slideIn = ObjectAnimator.ofFloat(nativeView, "translationX", screenWidth, 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(slideOut, slideIn);
        animatorSet.addListener(new SwitchAnimatorListener(this, nativeView));
        animatorSet.start();
    }

    /**
     * Runs after the slide: it frees the ad being replaced and promotes nextAd, then nulls nextAd
     * so recycle does not destroy the same ad twice.
     */
    void switchAd() {
        try {
            if (currentAd != null) {
                currentAd.destroy();
            }
            currentAd = nextAd;
            nextAd = null;
        } catch (Exception e) {
            LogUtil.error(TAG, "switchAd exception:", e);
        }
    }

    public void removeOldView(View view) {
        removeView(view);
        if (view instanceof ViewGroup) {
            ((ViewGroup) currentView).removeAllViews();
        }
    }

    /**
     * Posted on the main handler; setView must be called first, otherwise run throws inside its
     * try and only the finally block runs.
     */
    final class UpdateUiRunnable implements Runnable {

        private View view;

        public void setView(View view) {
            this.view = view;
        }

        @Override
        public void run() {
            try {
                LogUtil.debug(TAG, "UpdateUiRunnable in");
                // Off the main thread nothing is added and the count stays the same, yet the
                // finally block still reposts the refresh.
                if (ScreenUtils.isMainThread()) {
                    // 加载滑动底部广告
                    view.setTranslationX(ScreenUtils.getScreenWidth(getContext()));
                    addView(view);
                    LogUtil.debug(TAG, "Has window focus : " + view.hasWindowFocus());
                    switchView(view);
                    remainingCirculation--;
                }
            } catch (Exception e) {
                LogUtil.error(TAG, "Update ui exception : ", e);
            } finally {
                // While swaps remain, the refresh is reposted on the worker handler even after an
                // exception in the try block.
                if (remainingCirculation > 0) {
                    handler.postDelayed(refreshRunnable, refreshInterval); // 一次
                }
            }
        }
    }

    /**
     * 定时在后台请求新广告
     */
    final class BackgroundUpdateRunnable implements Runnable {
        @Override
        public void run() {
            try {
                // Throws on the main thread; the empty catch then also skips the repost below.
                ScreenUtils.checkNotMainThread();
                LogUtil.debug(TAG, "BackgroundUpdateRunnable in");
                // 检查广告可见性
                if (checkVisibility() && remainingCirculation > 0) {
                    // A new ad is requested only while the container is visible and swaps remain.
                    requestBannerAd();
                }
                // 重启runnable
                handler.removeCallbacks(this);
                // The runnable removes its own pending copies before reposting, so the worker
                // handler holds at most one copy of it; once detached, the chain stops.
                if (!attached) {
                    LogUtil.info(TAG, "View is detached, remove callback");
                    return;
                }
                // The runnable reposts itself even when the count is zero; later runs then skip
                // the request but keep polling while attached.
                handler.postDelayed(this, refreshInterval); // 一次
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * 广告<a>可见性<a/>检查
     *
     * @return true -> visible
     */
    private boolean checkVisibility() {
        // Requires three things: the screen is on, the container's position falls within the
        // screen, and every ancestor ViewGroup is VISIBLE and attached. An exception counts as not
        // visible.
        try {
            LogUtil.debug(TAG, "checkVisibility in");
            // screen must be on
            PowerManager powerManager = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
            if (!powerManager.isScreenOn()) {
                LogUtil.debug(TAG, "screen is closed");
                return false;
            }
            // location of banner ad must lie within the screen
            int[] location = new int[2];
            getLocationOnScreen(location);
            int width = getWidth();
            int height = getHeight();
            // A negative x passes only if its size is below the width; with a width of 300, x=-100
            // passes and x=-400 fails. The same applies to y with the height, and x and y must not
            // exceed the screen size.
            if ((location[0] >= 0 || Math.abs(location[0]) < width)
                    && (location[1] >= 0 || Math.abs(location[1]) < height)
                    && location[0] <= ScreenUtils.getScreenWidth(getContext())
                    && location[1] <= ScreenUtils.getScreenHeight(getContext())) {
                ViewGroup parent;
                boolean covered = false;
                if (getParent() != null && getParent() instanceof ViewGroup) {
                    parent = this;
                    // The walk goes up through ViewGroup parents until the first parent that is
                    // not a ViewGroup, and it stops at the first hidden or detached ancestor.
                    while (parent.getParent() instanceof ViewGroup) {
                        parent = (ViewGroup) parent.getParent();
                        if (parent.getVisibility() != VISIBLE || !parent.isAttachedToWindow()) {
                            covered = true;
                            break;
                        }
                    }
                } else {
                    // A container without a ViewGroup parent is treated as covered.
                    covered = true;
                    LogUtil.debug(TAG, "parent is " + getParent() + ", but it supposed to be a view group");
                }
                if (covered) {
                    LogUtil.info(TAG, "banner is covered by other view");
                    return false;
                }
                return true;
            }
            LogUtil.info(TAG, String.format("invisible : location:x=%s, y=%s", location[0], location[1]));
        } catch (Exception e) {
            LogUtil.error(TAG, "checkVisibility e : ", e);
        }
        return false;
    }

    /**
     * checks whether the container is hidden by an invisible or detached parent
     *
     * @return -> true : hidden or without a view group parent
     */
    private boolean isCovered() {
        ViewGroup parent;
        boolean coverByotherView = false;
        // Runs the same ancestor walk as checkVisibility and returns true for a hidden or detached
        // ancestor, or for a missing ViewGroup parent.
        if (getParent() != null && getParent() instanceof ViewGroup) {
            parent = this;
            while (parent.getParent() instanceof ViewGroup) {
                parent = (ViewGroup) parent.getParent();
                if (parent.getVisibility() != VISIBLE || !parent.isAttachedToWindow()) {
                    coverByotherView = true;
                    break;
                }
            }
        } else {
            coverByotherView = true;
            LogUtil.debug(TAG, "parent is " + getParent() + ", but it supposed to be a view group");
        }
        return coverByotherView;
    }

    private AdRequest buildAdRequest() {
        // 广告请求
        AdRequest request = new AdRequest();
        request.upId = upId;
        // Each refresh asks for one ad; the request goes to the plugin as its toString text.
        request.adCount = 1;
        return request;
    }
}
