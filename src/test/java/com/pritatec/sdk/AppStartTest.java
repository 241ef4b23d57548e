package com.pritatec.sdk;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.pritatec.sdk.control.Config;
import com.pritatec.sdk.xiaomi.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** The start: the app as a user launches it, printing each step and what the stand-ins log. */
public class AppStartTest extends AppTestBase {

    @Test
    public void launchesThroughSplashIntoMainWithBanner() throws Exception {
        ShadowLog.stream = System.out;
        System.out.println("start: application " + MiliControl.context.getClass().getName() + " created");
        MainActivity activity = launch(null);
        System.out.println("start: splash closed, config from the server, customs.miliaccount.host="
                + Config.GetInstance(activity).getCustom("miliaccount.host", ""));
        // The splash ran the init before handing over, so the SDK must already be initialised when
        // MainActivity exists.
        assertTrue(MiliControl.GetInstance(activity).isInitialized);
        System.out.println("start: " + activity.getClass().getName() + " resumed");
        ViewGroup banner = activity.findViewById(R.id.mili_banner_container);
        // The banner placeholder is added after resume, so the looper is run until the container
        // has a child.
        waitFor(() -> banner.getChildCount() > 0);
        System.out.println("start: banner placeholder on screen in mili_banner_container");
    }
}
