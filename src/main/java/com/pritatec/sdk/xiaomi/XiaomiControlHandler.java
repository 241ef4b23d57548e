/*
 * Turns the framework's ad events into MimoSdk ad workers for four formats: splash, banner,
 * interstitial and rewarded video. Each public event method wraps a private method that first
 * reports create to the callback. That method then builds a worker whose listener turns SDK events
 * into AdResult values such as loaded, open, complete, click, close and error, and finally starts
 * loading. The handler keeps one worker per format in a field so the worker can be recycled later.
 * Exceptions thrown during setup are logged and reported as error through the same callback.
 */
package com.pritatec.sdk.xiaomi;

import android.Manifest;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.pritatec.core.type.Action1;
import com.pritatec.sdk.AdResult;
import com.pritatec.sdk.MiliLog;
import com.pritatec.sdk.control.BaseHandler;
import com.pritatec.sdk.control.Option;
import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.ad.IRewardVideoAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.xiaomi.ad.common.pojo.AdType;

public class XiaomiControlHandler extends BaseHandler {
    /**
     * Worker of the current splash; doShowAdSplash recycles and clears it before creating the next
     * one.
     */
    private IAdWorker splashWorker = null;

    /**
     * Worker of the latest banner request. Each request overwrites it, and the close button
     * recycles it and sets it to null.
     */
    private IAdWorker bannerWorker = null;
    /**
     * Container of the banner now on screen. It is set only when a loaded banner presents, and
     * removeAdBannerViews treats non-null as the sign that something must be torn down.
     */
    private ViewGroup bannerView = null;

    /**
     * Current interstitial worker. destroyAdInsert recycles and clears it, and each new request
     * calls destroyAdInsert first.
     */
    private IAdWorker insertWorker = null;

    /**
     * Current rewarded-video worker, replaced on each request after destroyAdVideo has recycled
     * the old one.
     */
    private IRewardVideoAdWorker videoWorker = null;

    /**
     * Permissions the framework checks for this handler: phone state, external storage write and
     * coarse location.
     */
    @Override
    public String[] getCheckPermissions() {
        return new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };
    }

    /**
     * 闪屏
     */
    @Override
    public void eventAdSplash(final Option option, final Action1<AdResult> callback) {
        // The splash starts 1000 ms after the event and is posted on the decor view, so it runs on
        // the UI thread. Errors inside the deferred run are caught there, because the caller has
        // already returned.
        getActivity().getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    doShowAdSplash(option.getAdId(), callback);
                } catch (Exception ex) {
                    MiliLog.e("splash", ex);
                    callback.act(AdResult.error);
                }
            }
        }, 1000);
    }

    /**
     * Recycles any previous splash worker, then builds one that draws over the whole window and
     * loads and shows it in a single call. Present reports open and complete together, so for
     * splash, complete means the ad was shown.
     */
    private void doShowAdSplash(String adId, final Action1<AdResult> callback) throws Exception {
        callback.act(AdResult.create);
        if (splashWorker != null) {
            splashWorker.recycle();
            splashWorker = null;
        }
        // The decor view is the window's root, so the splash covers all of the app's own content.
        ViewGroup splashContainer = (ViewGroup) getActivity().getWindow().getDecorView();
        splashWorker = AdWorkerFactory.getAdWorker(getActivity(), splashContainer, new MimoAdListener() {
            @Override
            public void onAdPresent() {
                MiliLog.d("splash-onAdPresent");
                callback.act(AdResult.open);
                callback.act(AdResult.complete);
            }

            @Override
            public void onAdClick() {
                MiliLog.i("splash-onAdClick");
                callback.act(AdResult.click);
            }

            @Override
            public void onAdDismissed() {
                MiliLog.d("splash-onAdDismissed");
                callback.act(AdResult.close);
            }

            @Override
            public void onAdFailed(String errorMessage) {
                MiliLog.e("splash-onAdFailed:" + errorMessage);
                callback.act(AdResult.error);
            }

            @Override
            public void onAdLoaded(int i) {
                // The int argument is only logged.
                MiliLog.i("splash-onAdLoaded:" + i);
                callback.act(AdResult.loaded);
            }

            @Override
            public void onStimulateSuccess() {
                MiliLog.i("onStimulateSuccess");
            }
        }, AdType.AD_SPLASH);
        splashWorker.loadAndShow(adId);
    }

    /**
     * Unlike splash, the banner is set up at once on the calling thread, and setup exceptions
     * become error.
     */
    @Override
    public void eventAdBanner(final Option option, final Action1<AdResult> callback) {
        try {
            doShowAdBanner(option.getAdId(), callback);
        } catch (Exception ex) {
            MiliLog.e("eventAdBanner", ex);
            callback.act(AdResult.error);
        }
    }

    /**
     * The base class runs its own teardown first, then the shown banner's worker is recycled and
     * its container detached.
     */
    @Override
    public void destroyAdBanner() {
        super.destroyAdBanner();
        removeAdBannerViews();
    }

    /**
     * Does nothing unless a banner has presented. A recycle failure is only logged, so the view is
     * still removed and the field cleared.
     */
    private void removeAdBannerViews() {
        if (bannerView != null) {
            try {
                bannerWorker.recycle();
            } catch (Exception ex) {
                MiliLog.e("removeWorker", ex);
            }

            getAdBannerView().removeView(bannerView);
            bannerView = null;
        }
    }

    /**
     * Reports create, then creates a banner worker bound to a new container. bannerWorker is
     * replaced with this worker before loadAndShow starts it.
     */
    private void doShowAdBanner(String adId, final Action1<AdResult> callback) throws Exception {
        callback.act(AdResult.create);
        // Each request adds a new full-size container to the banner area. Older containers are
        // removed when a newer banner presents, and a container is removed when its banner fails.
        final FrameLayout view = new FrameLayout(getActivity());
        FrameLayout.LayoutParams adLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        getAdBannerView().addView(view, adLayoutParams);
        // set once loaded, so only the first present after a load is handled
        final Boolean[] bannerStats = {false};
        bannerWorker = AdWorkerFactory.getAdWorker(getActivity(), view, new MimoAdListener() {
            @Override
            public void onAdPresent() {
                MiliLog.d("banner-onAdPresent");
                // Without a prior onAdLoaded the flag is false and the present is ignored.
                // Clearing it here means a repeated present without a new load reports nothing.
                if (bannerStats[0]) {
                    bannerStats[0] = false;
                    MiliLog.d("banner-onAdPresent2");

                    callback.act(AdResult.open);
                    callback.act(AdResult.complete);

                    // The previously presented container is detached, so the newest presented
                    // banner takes its place.
                    if (bannerView != null) {
                        getAdBannerView().removeView(bannerView);
                    }
                    bannerView = view;

                    // The close button is first looked up across the whole activity. Only when
                    // none exists is it inflated into this container and then looked up again.
                    Button btn = (Button) getActivity().findViewById(R.id.xiaomi_banner_close);
                    if (btn == null) {
                        LayoutInflater.from(getActivity()).inflate(R.layout.xiaomi_banner_close, bannerView);
                        btn = (Button) getActivity().findViewById(R.id.xiaomi_banner_close);
                    }

                    // Closing recycles the current worker, clears the field and reports close. The
                    // container stays attached until destroyAdBanner or a newer banner removes it.
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                MiliLog.d("banner-close");
                                bannerWorker.recycle();
                                bannerWorker = null;
                                callback.act(AdResult.close);
                            } catch (Exception ex) {
                                MiliLog.e("banner close", ex);
                            }
                        }
                    });
                }
            }

            @Override
            public void onAdClick() {
                MiliLog.i("banner-onAdClick");
                callback.act(AdResult.click);
            }

            @Override
            public void onAdDismissed() {
                MiliLog.d("banner-onAdDismissed");
                callback.act(AdResult.close);
            }

            @Override
            public void onAdFailed(String errorMessage) {
                MiliLog.e("banner-onAdFailed:" + errorMessage);
                // Only this request's container is removed; bannerView and bannerWorker are left
                // unchanged.
                getAdBannerView().removeView(view);
                callback.act(AdResult.error);
            }

            @Override
            public void onAdLoaded(int i) {
                // Arms the flag so that the next onAdPresent is handled.
                bannerStats[0] = true;
                MiliLog.i("banner-onAdLoaded:" + i);
                callback.act(AdResult.loaded);
            }

            @Override
            public void onStimulateSuccess() {
                MiliLog.i("onStimulateSuccess");
            }
        }, AdType.AD_BANNER);
        MiliLog.d("showAdBanner");
        bannerWorker.loadAndShow(adId);
    }

    /**
     * 插屏
     */
    @Override
    public void eventAdInsert(final Option option, final Action1<AdResult> callback) {
        try {
            doShowAdInsert(option.getAdId(), callback);
        } catch (Exception ex) {
            MiliLog.e("create insert", ex);
            callback.act(AdResult.error);
        }
    }

    /**
     * Does nothing when no worker exists. A recycle failure is printed, and the field is cleared
     * anyway.
     */
    @Override
    public void destroyAdInsert() {
        super.destroyAdInsert();
        if (insertWorker != null) {
            try {
                insertWorker.recycle();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            insertWorker = null;
        }
    }

    /**
     * Reports create and recycles any previous interstitial through destroyAdInsert, which also
     * runs the base teardown. It then creates a worker over the decor view and only loads it;
     * showing waits for onAdLoaded.
     */
    private void doShowAdInsert(String adId, final Action1<AdResult> callback) throws Exception {
        callback.act(AdResult.create);
        destroyAdInsert();
        final ViewGroup insertContainer = (ViewGroup) getActivity().getWindow().getDecorView();
        insertWorker = AdWorkerFactory.getAdWorker(getActivity(), insertContainer, new MimoAdListener() {
            @Override
            public void onAdPresent() {
                MiliLog.d("insert-onAdPresent");
                // As with splash, open and complete are reported together when the interstitial
                // presents.
                callback.act(AdResult.open);
                callback.act(AdResult.complete);
            }

            @Override
            public void onAdClick() {
                MiliLog.i("insert-onAdClick");
                callback.act(AdResult.click);
            }

            @Override
            public void onAdDismissed() {
                MiliLog.d("insert-onAdDismissed");
                callback.act(AdResult.close);
            }

            @Override
            public void onAdFailed(String errorMessage) {
                MiliLog.e("insert-onAdFailed:" + errorMessage);
                callback.act(AdResult.error);
            }

            @Override
            public void onAdLoaded(int i) {
                MiliLog.i("insert-onAdLoaded:" + i);
                callback.act(AdResult.loaded);

                try {
                    // An interstitial only loads here and is shown from this callback. A show
                    // failure reaches the callback as error.
                    insertWorker.show();
                } catch (Exception ex) {
                    MiliLog.e("error-onAdLoaded:", ex);
                    callback.act(AdResult.error);
                }
            }

            @Override
            public void onStimulateSuccess() {
                MiliLog.i("onStimulateSuccess");
            }
        }, AdType.AD_INTERSTITIAL);
        insertWorker.load(adId);
    }

    /**
     * 视频
     */
    @Override
    public void eventAdVideo(Option option, final Action1<AdResult> callback) {
        destroyAdVideo();
        try {
            doEventAdVideo(option, callback);
        } catch (Exception ex) {
            MiliLog.e("video-error", ex);
            callback.act(AdResult.error);
        }
    }

    /**
     * Does nothing when no worker exists. A recycle failure is printed, and the field is still
     * cleared, so the next request starts fresh.
     */
    @Override
    public void destroyAdVideo() {
        super.destroyAdVideo();
        if (videoWorker != null) {
            try {
                videoWorker.recycle();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            videoWorker = null;
        }
    }

    /**
     * Creates the reward-video worker with its ad id fixed at creation and attaches the listener.
     * A worker that is already ready is shown at once; otherwise load runs, and onAdLoaded calls
     * show.
     */
    private void doEventAdVideo(Option option, final Action1<AdResult> callback) throws Exception {
        callback.act(AdResult.create);
        videoWorker = AdWorkerFactory.getRewardVideoAdWorker(getActivity(), option.getAdId(), AdType.AD_REWARDED_VIDEO);
        videoWorker.setListener(new MimoRewardVideoListener() {
            @Override
            public void onVideoStart() {
                MiliLog.d("onVideoStart");
            }

            @Override
            public void onVideoPause() {
                MiliLog.d("onVideoPause");
            }

            @Override
            public void onVideoComplete() {
                MiliLog.d("onVideoComplete");
                // Only a video watched to the end reports complete.
                callback.act(AdResult.complete);
            }

            @Override
            public void onAdPresent() {
                MiliLog.d("onAdPresent");
                // Presenting reports only open here, not complete as the splash, banner and
                // interstitial listeners do.
                callback.act(AdResult.open);
            }

            @Override
            public void onAdClick() {
                MiliLog.d("onAdClick");
                callback.act(AdResult.click);
            }

            @Override
            public void onAdDismissed() {
                MiliLog.d("onAdDismissed");
                callback.act(AdResult.close);
            }

            @Override
            public void onAdFailed(String errorMessage) {
                MiliLog.e("onAdFailed:" + errorMessage);
                callback.act(AdResult.error);
            }

            @Override
            public void onAdLoaded(int i) {
                MiliLog.i("onAdLoaded:" + i);
                callback.act(AdResult.loaded);

                try {
                    videoWorker.show();
                } catch (Exception ex) {
                    MiliLog.e("video-show-error", ex);
                    // As on the interstitial path, a show failure reaches the callback as error.
                    callback.act(AdResult.error);
                }
            }

            @Override
            public void onStimulateSuccess() {
                MiliLog.d("onStimulateSuccess");
            }
        });
        // A ready worker is shown without a load call, so this path reports no loaded result from
        // here.
        if (videoWorker.isReady()) {
            videoWorker.show();
        } else {
            videoWorker.load();
        }
    }
}
