package com.pritatec.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pritatec.core.type.Action1;
import com.pritatec.sdk.control.BaseHandler;
import com.pritatec.sdk.open.control.OptionChannel;
import com.pritatec.sdk.web.MediaView;
import com.pritatec.sdk.web.OptionValueEntity;
import com.pritatec.sdk.xiaomi.MainActivity;
import com.pritatec.sdk.xiaomi.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.List;

import aps.fm.AdBridge;

/** The ad jobs through MiliControl, the registered handlers and the stand-ins. */
public class AdJobsTest extends AppTestBase {
    private static final String WEB = "http://127.0.0.1:18765/web/";

    private static String trace(String key) {
        return "{'type':'trace','value':'" + key + "'}";
    }

    /** A miliweb option whose close, click and error are traced as type_close, type_click, type_error. */
    private static String web(String type, String value, String extra) {
        // The close, click and error options each trace type_close, type_click or type_error, so
        // traced shows which of them ran.
        return "{'type':'" + type + "','channel':'miliweb','value':'" + value + "'" + extra
                + ",'ad_option':{'close':" + trace(type + "_close") + ",'click':" + trace(type + "_click")
                + ",'error':" + trace(type + "_error") + "}}";
    }

    /**
     * Returns the position in the whole log so tests can compare the order of events. It returns
     * -1 when absent.
     */
    private static int at(String tag, String msg) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (int i = 0; i < logs.size(); i++) {
            if (logs.get(i).tag.equals(tag) && logs.get(i).msg.contains(msg)) return i;
        }
        return -1;
    }

    private static boolean traced(String key) {
        // The closing parenthesis stops one key from matching a longer key that starts with it.
        return at("UMGameAgent", ", " + key + ")") >= 0;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Fires an event without waiting; the result lands in the array. */
    private Boolean[] fire(String id) {
        // The array lets the callback write the result. null means no answer yet.
        Boolean[] result = {null};
        MiliControl.GetInstance(main).event(id, new Action1<Boolean>() {
            @Override
            public void act(Boolean value) {
                result[0] = value;
            }
        }, "");
        return result;
    }

    /** Waits for the MediaView on the main window that has loaded the page of this kind. */
    private MediaView page(String kind) throws Exception {
        View root = main.getWindow().getDecorView();
        MediaView[] found = {null};
        waitFor(() -> {
            for (MediaView view : Utils.GetViews(MediaView.class, root)) {
                ShadowWebView.LoadDataWithBaseURL data = shadowOf(view).getLastLoadDataWithBaseURL();
                // The view must have loaded this page's URL and its content, which skips views
                // still holding an earlier page.
                if (data != null && data.baseUrl.endsWith(kind + ".html") && data.data.contains(kind.toUpperCase())) {
                    found[0] = view;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** SplashActivity starts MainActivity only after the Xiaomi splash ad is dismissed. */
    @Test
    public void xiaomiSplashHoldsLaunchUntilClosed() throws Exception {
        startServer(null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> at("IAdWorker", "onAdPresent AD_SPLASH") >= 0);
        // 2800 ms of fake time after the ad shows, MainActivity is still not started and the
        // splash is still open. Only the dismissal lets them go ahead.
        idle(2800);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertFalse(splash.isFinishing());
        waitFor(() -> splash.isFinishing());
        assertTrue(at("IAdWorker", "onAdDismissed AD_SPLASH") >= 0);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /** The Xiaomi banner, its close button (close reported) and c_banner. */
    @Test
    public void xiaomiBannerClosesAndCBannerRemovesIt() throws Exception {
        launch(cfg(ev("banner", "{'type':'banner','value':'b1','ad_option':{'close':" + trace("banner_close") + "}}"),
                ev("cb", "{'type':'c_banner'}")));
        waitFor(() -> at("IAdWorker", "onAdPresent AD_BANNER") >= 0);
        ViewGroup box = main.findViewById(R.id.mili_banner_container);
        box.findViewById(R.id.xiaomi_banner_close).performClick();
        waitFor(() -> traced("banner_close"));
        assertTrue(box.getChildCount() > 0);
        assertTrue(event("cb", ""));
        assertEquals(0, box.getChildCount());
    }

    /**
     * Queued interstitial and reward run one at a time, each true; the close follow-up runs;
     * the reward completes only at the video's end; one refused for a permission lets the next run.
     */
    @Test
    public void xiaomiFullScreenAdsQueueAndFollowUp() throws Exception {
        launch(cfg(ev("ins", "{'type':'insert','value':'i1','ad_option':{'close':" + trace("insert_close") + "}}"),
                ev("rew", "{'type':'reward','value':'r1','ad_option':{'complete':" + trace("reward_complete") + "}}")));
        // Both are fired without waiting, so the reward has to queue behind the interstitial.
        Boolean[] insert = fire("ins"), reward = fire("rew");
        waitFor(() -> at("IRewardVideoAdWorker", "onVideoStart r1") >= 0);
        // 100 ms after the video starts, completion is still not traced. It fires only when the
        // video ends.
        idle(100);
        assertFalse(traced("reward_complete"));
        waitFor(() -> insert[0] != null && reward[0] != null);
        assertTrue(insert[0] && reward[0]);
        // The interstitial's dismissal is logged before the reward's show, which shows the two ran
        // one at a time.
        assertTrue(at("IAdWorker", "onAdDismissed AD_INTERSTITIAL") < at("IRewardVideoAdWorker", "show() r1"));
        assertTrue(at("IRewardVideoAdWorker", "onAdDismissed r1") >= 0);
        waitFor(() -> traced("insert_close") && traced("reward_complete"));

        // A handler asking for CAMERA makes events refused until that permission is granted.
        MiliControl.GetInstance(main).register(new BaseHandler() {
            @Override
            public String[] getRequestPermissions() {
                return new String[]{Manifest.permission.CAMERA};
            }
        }, OptionChannel.undefined);
        assertFalse(event("ins", ""));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Once the refused event is answered false, the next one runs normally.
        assertTrue(event("rew", ""));
    }

    /** Web splash countdown, banner, insert, boat placement, page bridge, javaCallJs. */
    @Test
    public void webAdsThroughMiliweb() throws Exception {
        launch(cfg(ev("ws", web("splash", WEB + "splash.html", "")), ev("wb", web("banner", WEB + "banner.html", "")),
                ev("wi", web("insert", WEB + "insert.html", "")), ev("wf", "{'type':'boat','channel':'miliweb','value':'{`url`:`"
                        + WEB + "boat.html`,`gravity`:85,`top`:0.1,`bottom`:0,`left`:0,`right`:0.2,`width`:100,`height`:50}'}")));
        Boolean[] splashAd = fire("ws");
        MediaView view = page("splash");
        // 4800 ms into the countdown there is still no answer. It comes only after the countdown
        // ends and the close is traced.
        idle(4800);
        assertNull(splashAd[0]);
        waitFor(() -> splashAd[0] != null && traced("splash_close"));
        assertTrue(splashAd[0]);

        fire("wb");
        view = page("banner");
        ViewGroup box = main.findViewById(R.id.mili_banner_container);
        assertEquals(box, view.getParent());
        assertTrue(box.getMinimumWidth() > 0);
        // The banner view's width follows the container's minimum width.
        assertEquals(box.getMinimumWidth(), view.getLayoutParams().width);
        OptionValueEntity[] parsed = {null};
        view.javaCallJs("info()", new Action1<OptionValueEntity>() {
            @Override
            public void act(OptionValueEntity value) {
                parsed[0] = value;
            }
        });
        assertEquals("javascript:info()", shadowOf(view).getLastEvaluatedJavascript());
        // The callback value is JSON inside a JSON string literal. javaCallJs has to unwrap both
        // layers to get url "u" and width 3.
        shadowOf(view).getLastEvaluatedJavascriptCallback().onReceiveValue("\"{\\\"url\\\":\\\"u\\\",\\\"width\\\":3}\"");
        assertEquals("u", parsed[0].url);
        assertEquals(3f, parsed[0].width, 0);
        view.openUri(WEB + "banner.html");
        // openUri starts an activity with the URI as its data.
        assertEquals(WEB + "banner.html", shadowOf(main).getNextStartedActivity().getDataString());
        view.dismiss();
        waitFor(() -> traced("banner_click") && traced("banner_close") && box.getChildCount() == 0);

        Boolean[] insert = fire("wi");
        page("insert").dismiss();
        waitFor(() -> insert[0] != null && traced("insert_close"));
        assertTrue(insert[0]);

        fire("wf");
        view = page("boat");
        ViewGroup boats = main.findViewById(R.id.mili_boat_container);
        assertEquals(boats, view.getParent());
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
        float density = main.getResources().getDisplayMetrics().density;
        // Gravity 85 is BOTTOM (0x50) | RIGHT (0x05). Width and height are in dp, scaled by
        // density.
        assertEquals(Gravity.BOTTOM | Gravity.RIGHT, lp.gravity);
        assertEquals((int) (100 * density), lp.width);
        assertEquals((int) (50 * density), lp.height);
        // The margins need a layout pass. The top margin is 0.1 of the container's height and the
        // right margin 0.2 of its width, both rounded.
        idle(100);
        assertEquals(Math.round(boats.getHeight() * 0.1f), lp.topMargin);
        assertEquals(Math.round(boats.getWidth() * 0.2f), lp.rightMargin);
    }

    /** A web page that fails to load reports error and toasts the option's error text. */
    @Test
    public void webAdLoadErrorToasts() throws Exception {
        launch(cfg(ev("wb", web("banner", WEB + "none.html", ",'error':'no ad'"))));
        event("wb", "");
        waitFor(() -> traced("banner_error"));
        assertEquals("no ad", ShadowToast.getTextOfLatestToast());
    }

    /** After a web insert fails to load, the next insert's close reaches its own caller only. */
    @Test
    public void webInsertAfterLoadErrorReportsToItsOwnCaller() throws Exception {
        // pop_404.html is not served, so the bad insert fails to load.
        launch(cfg(ev("bad", web("insert", WEB + "pop_404.html", "")), ev("good", web("insert", WEB + "insert.html", ""))));
        int[] badCalls = {0};
        MiliControl.GetInstance(main).event("bad", new Action1<Boolean>() {
            @Override
            public void act(Boolean value) {
                badCalls[0]++;
            }
        }, "");
        // The bad caller is answered exactly once before the good insert starts.
        waitFor(() -> badCalls[0] == 1);
        Boolean[] good = fire("good");
        MediaView view = page("insert");
        // The page's dismiss link calls the milisdk interface, and the next line calls that same
        // interface directly.
        assertTrue(shadowOf(view).getLastLoadDataWithBaseURL().data.contains("href=\"javascript:milisdk.dismiss()\""));
        ((MediaView) shadowOf(view).getJavascriptInterface("milisdk")).dismiss();
        waitFor(() -> good[0] != null && traced("insert_close"));
        assertTrue(good[0]);
        // The good insert's close did not reach the failed caller again.
        assertEquals(1, badCalls[0]);
    }

    /** c_insert takes down a showing interstitial, c_boat a floating boat. */
    @Test
    public void closingOptionsRemoveInsertAndBoat() throws Exception {
        launch(cfg(ev("ins", "{'type':'insert','value':'i1'}"), ev("ci", "{'type':'c_insert'}"),
                ev("wf", "{'type':'boat','channel':'miliweb','value':'{`url`:`" + WEB + "boat.html`,`width`:9,`height`:9}'}"),
                ev("cf", "{'type':'c_boat'}")));
        View decor = main.getWindow().getDecorView();
        fire("ins");
        waitFor(() -> at("IAdWorker", "onAdPresent AD_INTERSTITIAL") >= 0);
        assertTrue(event("ci", ""));
        // No TextView reading "AD" remains, so the interstitial is gone from the window.
        for (TextView text : Utils.GetViews(TextView.class, decor)) assertFalse("AD".contentEquals(text.getText()));
        fire("wf");
        page("boat");
        ViewGroup boats = main.findViewById(R.id.mili_boat_container);
        assertTrue(event("cf", ""));
        assertEquals(0, boats.getChildCount());
    }

    /** AdBridge reaches AdSdk, showAd with Unity's current activity. */
    @Test
    public void adBridgeReachesAdSdk() throws Exception {
        launch(cfg());
        AdBridge.showAd("reward");
        AdBridge.track("t1");
        AdBridge.trackWithParam("t2", "v");
        assertTrue(at("AdSdk", "show(" + main + ", reward)") >= 0);
        assertTrue(at("AdSdk", "trackEvent(t1)") >= 0);
        // trackWithParam passes its value under the key par.
        assertTrue(at("AdSdk", "trackEventWithParams(t2, {par=v})") >= 0);
    }
}
