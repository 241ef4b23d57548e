package com.miui.zeus.mimo.sdk.slider;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.SystemClock;
import android.view.*;

import com.miui.zeus.mimo.sdk.api.IMimoNativeAd;
import com.miui.zeus.utils.AppHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class SliderContainerTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ViewGroup content = activity.findViewById(android.R.id.content);
    private final List<IMimoNativeAd> failed = new ArrayList<>();
    private final View first = new View(activity);

    private SliderContainer attach(int maxTimes) {
        // A refresh interval of 1000 ms, and maxTimes new ads in total. Failed loads land in the
        // failed list.
        SliderContainer slider = new SliderContainer("up1", "key", first, failed::add, new IMimoNativeAd() {
            public long getGlobalRefreshInterval() { return 1000; }
            public int getCirculationMaxTime(String upId) { return maxTimes; }
        });
        content.addView(slider);
        return slider;
    }

    /** Runs the main and work loopers over ms of fake time. */
    private static void run(long ms) {
        // Steps of 100 ms, draining the work looper between main-looper runs, so tasks passed back
        // and forth between the two threads complete within the step.
        for (long end = SystemClock.uptimeMillis() + ms; SystemClock.uptimeMillis() < end; ) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            shadowOf(AppHelper.getWorkHandler().getLooper()).idle();
            shadowOf(getMainLooper()).idle();
        }
    }

    private static long plugin(String start) {
        return ShadowLog.getLogsForTag("PluginHelper").stream().filter(l -> l.msg.startsWith(start)).count();
    }

    /** Attached and visible, it slides in a new ad each interval, getCirculationMaxTime times. */
    @Test
    public void slidesNewAdsUpToMaxTimes() {
        SliderContainer slider = attach(2);
        // At 500 ms nothing has loaded. By 1500 ms, past the 1000 ms interval, exactly one load
        // has happened.
        run(500);
        assertEquals(0, plugin("load("));
        run(1000);
        View second = slider.getChildAt(0);
        // A translation of 0 means the slide-in finished.
        assertTrue(plugin("load(") == 1 && slider.getChildCount() == 1 && second != first && second.getTranslationX() == 0);
        // Ten more seconds add only one more load, because maxTimes is 2. Only the replaced plugin
        // ad is destroyed; the plain first view has no plugin.
        run(10000);
        assertTrue(plugin("load(") == 2 && slider.getChildCount() == 1 && slider.getChildAt(0) != second);
        assertEquals(1, plugin("destroy"));
    }

    /** Hidden, detached or recycled it stops; a plugin that can't be made reports onAdLoadFailed. */
    @Test
    public void stopsWhenHiddenDetachedOrRecycled() {
        SliderContainer slider = attach(10);
        // Hiding the parent is enough to stop loads.
        content.setVisibility(View.INVISIBLE);
        run(3000);
        assertEquals(0, plugin("load("));
        content.setVisibility(View.VISIBLE);
        content.removeView(slider);
        run(3000);
        assertEquals(0, plugin("load("));
        content.addView(slider);
        // Reattached, it loads again within one interval plus slack.
        run(1500);
        assertEquals(1, plugin("load("));
        slider.recycle();
        run(3000);
        assertTrue(plugin("load(") == 1 && plugin("destroy") == 1 && slider.getChildCount() == 0);
        // This property makes plugin creation fail. It is cleared in finally so later tests still
        // get plugins.
        System.setProperty("stub.xiaomi.plugin.unavailable", "true");
        try {
            attach(10);
            run(1000);
            assertEquals(1, failed.size());
        } finally {
            System.clearProperty("stub.xiaomi.plugin.unavailable");
        }
    }

    /** A slide cancelled mid-way swaps once, so the new view stays shown. */
    @Test
    public void cancelledSlideSwapsOnce() {
        // maxTimes 0 keeps automatic loads out of this test.
        SliderContainer slider = attach(0);
        View next = new View(activity);
        slider.addView(next);
        ValueAnimator slide = ValueAnimator.ofFloat(0, 1);
        slide.addListener(new SwitchAnimatorListener(slider, next));
        slide.start();
        // Cancelling right after start must still swap the views exactly once.
        slide.cancel();
        assertTrue(slider.getChildCount() == 1 && slider.getChildAt(0) == next && slider.currentView == next);
    }
}
