/*
 * Shows web-page ads of four kinds, each in a MediaView: a splash and an interstitial over the
 * window, a banner in the banner container, and a floating ad placed from JSON options. Every
 * request reports create at once, then loaded and open when the page loads, or error when it
 * fails. Click is reported when the page opens a link, and close when a shown view is dismissed.
 * Splash, banner and interstitial reuse one cached view each and clear that field on close, while
 * each floating ad gets a new view.
 */
package com.pritatec.sdk.web;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.core.type.Action1;
import com.pritatec.sdk.AdResult;
import com.pritatec.sdk.MiliLog;
import com.pritatec.sdk.Utils;
import com.pritatec.sdk.control.BaseHandler;
import com.pritatec.sdk.control.Option;

import java.util.Random;

public class MiliwebHandler extends BaseHandler {
    private MediaView bannerMediaView;
    /**
     * The banner view's overrides read this field, so each eventAdBanner call redirects click and
     * close reports to its own caller.
     */
    private Action1<AdResult> bannerCallback;
    private MediaView splashMediaView;
    private MediaView insertMediaView;
    /**
     * Pending timer that ends the current splash; kept so a repeat request or an early dismiss can
     * cancel it.
     */
    private Runnable splashCountdown;

    @Override
    public void onPause() {
        // Pause and resume reach every MediaView under the activity's decor view, including
        // floating ads not held in a field.
        for (MediaView mediaView : Utils.GetViews(MediaView.class, getActivity().getWindow().getDecorView())) {
            mediaView.onPause();
        }
    }

    @Override
    public void onResume() {
        for (MediaView mediaView : Utils.GetViews(MediaView.class, getActivity().getWindow().getDecorView())) {
            mediaView.onResume();
        }
    }

    @Override
    public void eventAdSplash(Option option, final Action1<AdResult> callback) {
        MiliLog.d("miliweb-splash");
        callback.act(AdResult.create);
        // A splash view already on screen is reused and only reloaded.
        if (splashMediaView == null) {
            splashMediaView = new MediaView(getContext()) {
                @Override
                @JavascriptInterface
                public void dismiss() {
                    super.dismiss();
                    // The field check makes close fire once per view. It is skipped when the error
                    // path has already cleared the field.
                    if (splashMediaView != null) {
                        splashMediaView.removeCallbacks(splashCountdown);
                        splashCountdown = null;
                        splashMediaView = null;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MiliLog.d("miliweb-splash-close");
                                callback.act(AdResult.close);
                            }
                        });
                    }
                }

                @Override
                @JavascriptInterface
                public void openUri(String uriStr) {
                    super.openUri(uriStr);
                    callback.act(AdResult.click);
                }
            };
            ViewGroup decorView = (ViewGroup) getActivity().getWindow().getDecorView();
            decorView.addView(splashMediaView);
            // Zero margins on every side, so the splash spans its parent.
            splashMediaView.scaleMargins(0);
        }
        // Cancelling the old timer keeps a repeated splash request from closing the new page
        // early.
        if (splashCountdown != null) {
            splashMediaView.removeCallbacks(splashCountdown);
            splashCountdown = null;
        }
        // The timer captures this particular view, so it still dismisses it even if the field is
        // later cleared or replaced.
        final MediaView splashView = splashMediaView;
        splashCountdown = new Runnable() {
            @Override
            public void run() {
                callback.act(AdResult.complete);
                splashView.dismiss();
            }
        };
        splashMediaView.loadMedia(option.getAdId(), new Action1<Boolean>() {
            @Override
            public void act(Boolean loaded) {
                if (loaded) {
                    MiliLog.d("miliweb-splash-open");
                    callback.act(AdResult.loaded);
                    callback.act(AdResult.open);
                    // The splash completes 5000 ms after it opens unless the page dismisses it
                    // first, which cancels the timer.
                    splashMediaView.postDelayed(splashCountdown, 5000);
                } else {
                    MiliLog.d("miliweb-splash-error");
                    MediaView failed = splashMediaView;
                    // Clearing the field before dismiss makes the override skip close. A failed
                    // load then reports only error, and the next request builds a new view.
                    splashMediaView = null;
                    failed.dismiss();
                    callback.act(AdResult.error);
                }
            }
        });
    }

    @Override
    public void destroyAdBanner() {
        if (bannerMediaView != null) {
            // dismiss runs while the field is still set, so the override reports close before the
            // field is cleared.
            bannerMediaView.dismiss();
            bannerMediaView = null;
        }
        super.destroyAdBanner();
    }

    @Override
    public void eventAdBanner(Option option, final Action1<AdResult> callback) {
        MiliLog.d("miliweb-banner");
        callback.act(AdResult.create);
        bannerCallback = callback;
        if (bannerMediaView == null) {
            bannerMediaView = new MediaView(getContext()) {
                @Override
                @JavascriptInterface
                public void dismiss() {
                    super.dismiss();
                    if (bannerMediaView != null) {
                        bannerMediaView = null;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MiliLog.d("miliweb-banner-close");
                                bannerCallback.act(AdResult.close);
                            }
                        });
                    }
                }

                @Override
                @JavascriptInterface
                public void openUri(String uriStr) {
                    super.openUri(uriStr);
                    bannerCallback.act(AdResult.click);
                }
            };
            // The banner takes the container's minimum width at a 6:1 ratio. E.g. 725 px wide
            // gives 120 px high, since width / 6 is integer division.
            int width = getAdBannerView().getMinimumWidth();
            int height = Math.round(width / 6);
            getAdBannerView().addView(bannerMediaView, width, height);
        }
        bannerMediaView.loadMedia(option.getAdId(), new Action1<Boolean>() {
            @Override
            public void act(Boolean loaded) {
                if (loaded) {
                    MiliLog.d("miliweb-banner-open");
                    callback.act(AdResult.loaded);
                    callback.act(AdResult.open);
                    // Unlike the splash, a banner reports complete as soon as it opens.
                    callback.act(AdResult.complete);
                } else {
                    // On failure the banner view stays attached and cached, so the next request
                    // reloads into it.
                    MiliLog.e("miliweb-banner-error");
                    callback.act(AdResult.error);
                }
            }
        });
    }

    @Override
    public void eventAdInsert(Option option, final Action1<AdResult> callback) {
        MiliLog.d("miliweb-insert");
        callback.act(AdResult.create);
        if (insertMediaView == null) {
            insertMediaView = new MediaView(getContext()) {
                @Override
                @JavascriptInterface
                public void dismiss() {
                    super.dismiss();
                    if (insertMediaView != null) {
                        insertMediaView = null;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MiliLog.d("miliweb-insert-close");
                                callback.act(AdResult.close);
                            }
                        });
                    }
                }

                @Override
                @JavascriptInterface
                public void openUri(String uriStr) {
                    super.openUri(uriStr);
                    callback.act(AdResult.click);
                }
            };
            // Zero margins on every side, so the interstitial spans its parent.
            insertMediaView.scaleMargins(0);
            ViewGroup decorView = (ViewGroup) getActivity().getWindow().getDecorView();
            decorView.addView(insertMediaView);
        }
        insertMediaView.loadMedia(option.getAdId(), new Action1<Boolean>() {
            @Override
            public void act(Boolean loaded) {
                if (loaded) {
                    MiliLog.d("miliweb-insert-open");
                    callback.act(AdResult.loaded);
                    callback.act(AdResult.open);
                    callback.act(AdResult.complete);
                } else {
                    MiliLog.e("miliweb-insert-error");
                    // As with the splash, the field is cleared first, so a failure reports error
                    // without close.
                    MediaView failed = insertMediaView;
                    insertMediaView = null;
                    failed.dismiss();
                    callback.act(AdResult.error);
                }
            }
        });
    }

    @Override
    public void eventAdBoat(Option option, final Action1<AdResult> callback) {
        MiliLog.d("miliweb-boat");
        callback.act(AdResult.create);
        // A one-element array lets the anonymous view flip the flag, so close is reported only
        // once for this view.
        final Boolean[] isOpen = {true};
        MediaView mediaView = new MediaView(getContext()) {
            @Override
            @JavascriptInterface
            public void dismiss() {
                super.dismiss();
                if (isOpen[0]) {
                    isOpen[0] = false;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MiliLog.d("miliweb-boat-close");
                            callback.act(AdResult.close);
                        }
                    });
                }
            }

            @Override
            @JavascriptInterface
            public void openUri(String uriStr) {
                super.openUri(uriStr);
                callback.act(AdResult.click);
            }
        };
        // option's value must be a JSON object matching OptionValueEntity; fields it lacks keep
        // their defaults.
        OptionValueEntity optionValue = JSONObject.parseObject(option.getValue()).toJavaObject(OptionValueEntity.class);
        // The argument order matches the four-value case of scaleMargins: top, bottom, left,
        // right.
        mediaView.scaleMargins(optionValue.top, optionValue.bottom, optionValue.left, optionValue.right);
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        // Width and height are in dp; e.g. 100 dp at density 2.0 becomes 200 px.
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, optionValue.width, metrics);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, optionValue.height, metrics);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        // gravity places the view inside the float container, and the fractional margins then
        // offset it.
        layoutParams.gravity = optionValue.gravity;
        getAdFloatView().addView(mediaView, layoutParams);
        // url may list several comma-separated addresses, and one is picked at random per request,
        // e.g. "a,b,c" loads a, b or c.
        String[] urls = optionValue.url.split(",");
        mediaView.loadMedia(urls[new Random().nextInt(urls.length)], new Action1<Boolean>() {
            @Override
            public void act(Boolean loaded) {
                if (loaded) {
                    MiliLog.d("miliweb-boat-open");
                    callback.act(AdResult.loaded);
                    callback.act(AdResult.open);
                    callback.act(AdResult.complete);
                } else {
                    MiliLog.e("miliweb-boat-error");
                    callback.act(AdResult.error);
                }
            }
        });
    }
}
