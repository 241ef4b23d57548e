package com.pritatec.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;

import com.alsatra.gusdk.AlsaTra;
import com.pritatec.core.type.Action1;
import com.pritatec.sdk.control.Config;
import com.pritatec.sdk.open.LogEventMap;
import com.pritatec.sdk.xiaomi.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** The core SDK jobs, run through the app as it launches. */
public class CoreJobsTest extends AppTestBase {

    @After
    public void resetGuda() {
        // These statics outlive the test and reset() does not clear them. Zeroing them makes a
        // later Guda init report 0.
        AlsaTra.drop1 = AlsaTra.happiness2 = 0;
    }

    /** What a stand-in logged under tag, with context arguments left out. */
    static List<String> logs(String tag, String start) {
        // Strips a leading "name@hash, " argument, the default toString of an object such as a
        // context. For example, "onEvent(x.MainActivity@1a2b, b, d)" becomes "onEvent(b, d)".
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg.replaceAll("[\\w.$]+@\\w+, ", ""))
                .filter(m -> m.startsWith(start)).collect(Collectors.toList());
    }

    static List<String> um(String start) {
        return logs("UMGameAgent", start);
    }

    /**
     * Throws when fewer than two onEvent lines were logged.
     */
    static List<String> last2() {
        List<String> l = um("onEvent(");
        return l.subList(l.size() - 2, l.size());
    }

    /**
     * Pairs are key then value. An odd count throws on the last key.
     */
    static Map<String, String> map(String... kv) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    /**
     * Waits only for a true result. A false result keeps waiting until the 20 s timeout.
     */
    void update() throws Exception {
        final boolean[] done = {false};
        Config.UpdateNetConfig(main, new Action1<Boolean>() {
            public void act(Boolean b) { done[0] = b; }
        });
        waitFor(() -> done[0]);
    }

    /** Local asset, network update replacing or keeping it, dotted customs, muted and unknown events. */
    @Test
    public void configLoadsLocalThenNetworkUpdate() throws Exception {
        // Before launch, the values come from the shipped asset.
        assertEquals("local_app_id", Config.GetInstance(RuntimeEnvironment.getApplication()).getCustom("xiaomi.app_id", ""));
        launch(cfg(ev("t", "{'type':'trace'}"), "{'id':'m','mute':true,'options':[{'type':'trace'}]}"));
        Config c = Config.GetInstance(main);
        assertEquals("net", c.getCustom("xiaomi.app_id", ""));
        assertEquals("http://127.0.0.1:18765/account", c.getCustom("miliaccount.host", ""));
        // A dotted path that is missing returns the default.
        assertEquals("d", c.getCustom("miliaccount.no.key", "d"));
        assertEquals(1, c.getOptions("t").length);
        // A muted event gives no options even though it has one.
        assertEquals(0, c.getOptions("m").length);
        assertEquals(0, c.getOptions("unknown").length);
        // The restarted server now serves text that is not JSON. After the update, the earlier
        // network value must still be there.
        server.stop();
        startServer("not a config");
        update();
        assertEquals("net", Config.GetInstance(main).getCustom("xiaomi.app_id", ""));
    }

    /** Chain order, depend, enable, delay and replacement, redirect, hover, no options, before init. */
    @Test
    public void eventRunsOptionChain() throws Exception {
        // An event fired before init must trace nothing.
        MiliControl.GetInstance(RuntimeEnvironment.getApplication()).event("early", "x");
        assertTrue(um("").isEmpty());
        launch(cfg(ev("chain", "{'type':'pay'},{'type':'trace','value':'a','depend':'yes'},"
                        + "{'type':'trace','value':'b','depend':'no'},{'type':'trace','value':'c','location':'2'}"),
                ev("en", "{'type':'trace','value':'e','enable':'10'}"),
                ev("buy", "{'type':'pay'}"),
                ev("redir", "{'type':'redirect','value':'buy'},{'type':'trace','value':'never'}"),
                ev("hov", "{'type':'hover','value':'free'},{'type':'trace','value':'after','depend':'yes'}"),
                ev("slow", "{'type':'trace','value':'s','delay':5000}")));
        // With no pay handler, 'pay' fails. So 'a' (depend yes) is skipped while 'b' (depend no)
        // and 'c' run, and the event still reports true.
        assertTrue(event("chain", "d"));
        assertEquals(Arrays.asList("onEvent(b, d)", "onEvent(c, d)"), last2());
        assertTrue(um("onEvent(a").isEmpty());
        // With enable '10', 'e' is expected on only two of three firings.
        for (int i = 0; i < 3; i++) assertTrue(event("en", "x"));
        assertEquals(2, um("onEvent(e, x)").size());
        // Redirecting to 'buy' returns its failed pay result, and options after the redirect never
        // run.
        assertFalse(event("redir", ""));
        assertTrue(um("onEvent(never").isEmpty());
        // Hover traces its own value and counts as a success, so the dependent option after it
        // runs.
        assertTrue(event("hov", "h"));
        assertEquals(Arrays.asList("onEvent(free, h)", "onEvent(after, h)"), last2());
        // Both firings fall inside the delay. Only the later data is traced, and only once.
        MiliControl.GetInstance(main).event("slow", "1");
        MiliControl.GetInstance(main).event("slow", "2");
        // 4900 ms stops just short of the 5000 ms delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertTrue(um("onEvent(s,").isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(Arrays.asList("onEvent(s, 2)"), um("onEvent(s,"));
    }

    /** Location gating through GudaControl once it is initialised with a channel id. */
    @Test
    public void locationGatesOptionsAfterGudaInit() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bundle meta = new Bundle();
        meta.putInt("channelId", 7);
        // Puts channelId 7 in the manifest meta-data, which is where getChannelID reads it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
        // init copies these values when it is called, so they must be set before launch.
        AlsaTra.drop1 = 1;
        AlsaTra.happiness2 = 1;
        launch(cfg(ev("loc", "{'type':'trace','value':'l1','location':'1'},{'type':'trace','value':'l2','location':'2'},"
                + "{'type':'trace','value':'lh','location':'h1','depend':'no'},{'type':'trace','value':'lj','location':'isjidi'}")));
        // Here only l1 and lh run, and the event reports false.
        assertFalse(event("loc", ""));
        assertEquals(Arrays.asList("onEvent(l1)", "onEvent(lh)"), um("onEvent(l"));
    }

    /** The Unity calls on BaseMainActivity. */
    @Test
    public void unityCallsReachEventsAndUnity() throws Exception {
        // "free" has no options, and "hidden" is marked not visible.
        launch(cfg(ev("free", ""), ev("buy", "{'type':'pay'}"), "{'id':'hidden','visible':false}"));
        main.unityShowAd("free", "Obj", "Fn");
        main.unityShowAd("buy", "Obj", "Fn");
        // The replies come back through the looper, one per call, in the order called.
        waitFor(() -> logs("UnityPlayer", "UnitySendMessage").size() == 2);
        assertEquals(Arrays.asList("UnitySendMessage(Obj, Fn, free|0)", "UnitySendMessage(Obj, Fn, buy|1)"),
                logs("UnityPlayer", "UnitySendMessage"));
        assertTrue(main.unityIsEnabledAd("free"));
        assertFalse(main.unityIsEnabledAd("hidden"));
        assertFalse(main.unityIsEnabledAd("unknown"));
        main.unityLogEvent("k", "v");
        LogEventMap m = main.unityLogEventMap();
        m.put("a", "1");
        main.unityLogEvent("msg", m);
        assertEquals(Arrays.asList("onEvent(k, v)"), um("onEvent(k"));
        assertEquals(Arrays.asList("onEvent(msg, {a=1})"), um("onEvent(msg"));
    }

    /** Traces to Umeng with keys and map keys renamed by the option's value. */
    @Test
    public void tracesReachUmeng() throws Exception {
        launch(cfg(ev("ls", "{'type':'levelstart','value':'trace_level_start'}"),
                ev("trace_level_end", "{'type':'levelend'}"),
                ev("lf", "{'type':'levelfail','value':'trace_level_fail'}"),
                ev("pl", "{'type':'playerlevel','value':'trace_role_level'}"),
                ev("cs", "{'type':'trace','value':'custom'}"),
                ev("cm", "{'type':'trace','value':'renamed|{`a`:`b`}'}")));
        // Each row holds an event, its data and the one log line expected. The id doubles as the
        // assertion message.
        String[][] runs = {{"ls", "3", "startLevel(3)"}, {"trace_level_end", "4", "finishLevel(4)"},
                {"lf", "5", "failLevel(5)"}, {"pl", "7", "setPlayerLevel(7)"}, {"cs", "v", "onEvent(custom, v)"}};
        for (String[] r : runs) {
            assertTrue(event(r[0], r[1]));
            assertEquals(r[0], Arrays.asList(r[2]), um(r[2]));
        }
        // The value before '|' renames the event, and the JSON after it renames key a to b. Key c
        // passes through unchanged.
        assertTrue(event("cm", map("a", "1", "c", "2")));
        assertEquals(Arrays.asList("onEvent(renamed, {b=1, c=2})"), um("onEvent(renamed"));
    }

    /** Daily count and check, with a count from before midnight read as 0. */
    @Test
    public void dailyLimitsCountPerDay() throws Exception {
        launch(cfg(ev("check", "{'type':'daily_max_check','value':'video|3'}"),
                ev("count", "{'type':'daily_max_count','value':'video|2'}")));
        // Each count adds 2 to "video", so a count of 2 passes the check with value 3 and a count
        // of 4 fails it.
        assertTrue(event("check", ""));
        assertTrue(event("count", ""));
        assertTrue(event("check", ""));
        assertTrue(event("count", ""));
        assertFalse(event("check", ""));
        // A count time 1 ms before today's midnight makes the stored count read as 0. After one
        // more count it is 2.
        Utils.SetStorage(main, "dailymaxtime_video", Utils.GetMidnight0MillisTime(Utils.GetServerMillisTime()) - 1);
        assertTrue(event("check", ""));
        assertTrue(event("count", ""));
        assertTrue(event("check", ""));
        assertEquals(2, Utils.GetStorage(main, "dailymaxcount_video", 0));
    }

    /** Exit finishes only with a value; rater reports true. */
    @Test
    public void exitAndRater() throws Exception {
        launch(cfg(ev("quit0", "{'type':'exit'}"), ev("rate", "{'type':'rater'}"), ev("quit", "{'type':'exit','value':'1'}")));
        // An exit with no value reports true but leaves the activity running.
        assertTrue(event("quit0", ""));
        assertFalse(main.isFinishing());
        assertTrue(event("rate", ""));
        assertTrue(event("quit", ""));
        assertTrue(main.isFinishing());
    }

    /** Account events against the stub sign-in server. */
    @Test
    public void accountAgainstSignInServer() throws Exception {
        launch(cfg(ev("pre", "{'type':'prelogin','channel':'milimsg'}"), ev("login", "{'type':'login','channel':'milimsg'}"),
                ev("bind", "{'type':'bind','channel':'milimsg'}"), ev("unbind", "{'type':'unbind','channel':'milimsg'}"),
                ev("dlogin", "{'type':'login'}"), ev("logout", "{'type':'logout'}"),
                ev("dbind", "{'type':'bind'}"), ev("dunbind", "{'type':'unbind'}")));
        String mobile = "13800000000";
        assertTrue(event("pre", map("key", mobile)));
        // The stub server keeps the last code issued for each number.
        String code = server.lastCode(mobile);
        assertNotNull(code);
        // A wrong code fails both login and bind.
        assertFalse(event("login", map("key", mobile, "value", "wrong")));
        assertTrue(event("login", map("key", mobile, "value", code)));
        assertFalse(event("bind", map("key", mobile, "value", "wrong")));
        assertTrue(event("bind", map("key", mobile, "value", code)));
        assertTrue(event("unbind", ""));
        assertTrue(event("dlogin", ""));
        assertTrue(event("dbind", ""));
        assertTrue(event("dunbind", ""));
        assertTrue(event("logout", ""));
    }

    /** Launcher and install tasks fire after the first resume; the install time is read back on the next launch. */
    @Test
    public void heartbeatFiresTasks() throws Exception {
        Intent intent = launchSplash(cfg(ev("launchertask_2", ""), ev("installtask_3", ""), ev("installtask_5", "")));
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class, intent).setup();
        main = first.get();
        // The launcher task is not logged at 1900 ms but is logged by 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertTrue(um("onEvent(launchertask_2").isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, um("onEvent(launchertask_2").size());
        waitFor(() -> um("onEvent(installtask_3").size() == 1);
        first.pause();
        // Pausing stores the time since install, which is 3 once installtask_3 has fired.
        assertEquals(3L, Utils.GetStorage(main, "mili_time_from_install", 0L));
        // The second launch reads back 3. So installtask_3 does not fire again, installtask_5
        // fires, and the launcher task fires once per launch.
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        waitFor(() -> um("onEvent(installtask_5").size() == 1);
        assertEquals(1, um("onEvent(installtask_3").size());
        waitFor(() -> um("onEvent(launchertask_2").size() == 2);
    }

    /** The first back release toasts, a second within 3 s finishes. */
    @Test
    public void backKeyNeedsTwoReleases() throws Exception {
        launch(cfg());
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        assertFalse(main.dispatchKeyEvent(up));
        // The toast text must match exactly.
        assertEquals("再次点击退出游戏", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The clock has not moved, so this second release falls well inside 3 s.
        main.dispatchKeyEvent(up);
        assertTrue(main.isFinishing());
    }

    /** Pay with no pay handler reports unpaid. */
    @Test
    public void payWithoutHandlerReportsFalse() throws Exception {
        launch(cfg(ev("buy", "{'type':'pay','value':'6'}")));
        // With no pay handler registered, pay reports false whatever its value.
        assertFalse(event("buy", ""));
    }
}
