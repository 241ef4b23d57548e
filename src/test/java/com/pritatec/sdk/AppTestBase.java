package com.pritatec.sdk;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.pritatec.core.type.Action1;
import com.pritatec.sdk.account.MiliAccount;
import com.pritatec.sdk.control.Config;
import com.pritatec.sdk.xiaomi.MainActivity;
import com.pritatec.sdk.xiaomi.SplashActivity;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Runs the app as the launcher does: the stub server answers the config update, then
 * SplashActivity runs the init and the splash event and hands over to MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StubServer server;
    protected SplashActivity splash;
    protected MainActivity main;

    /** The singletons outlive a test in Robolectric's sandbox: each test starts from none. */
    @After
    public void reset() throws Exception {
        // Every test starts its server on the same DEFAULT_PORT, so the previous one is stopped
        // first.
        if (server != null) server.stop();
        // These names must match the private static fields exactly. After a rename,
        // getDeclaredField throws and every teardown fails.
        for (Object[] field : new Object[][]{{MiliControl.class, "instance"}, {Config.class, "mInstance"},
                {GudaControl.class, "instance"}, {MiliAccount.class, "mInstance"}}) {
            Field f = ((Class<?>) field[0]).getDeclaredField((String) field[1]);
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /** Config JSON written with ' for " (and ` for an escaped quote inside a value). */
    static String cfg(String... events) {
        // The host points at the stub server's account path. An app_id of "net" tells a network
        // config apart from the local asset. Nothing can produce a literal ' inside a value.
        return ("{'events':[" + String.join(",", events) + "],'customs':{'xiaomi':{'app_id':'net'},"
                + "'miliaccount':{'host':'http://127.0.0.1:18765/account'}}}").replace("'", "\"").replace("`", "\\\"");
    }

    /**
     * Options are raw JSON fragments joined by commas, and none gives an empty array. For example,
     * ev("a") gives {'id':'a','options':[]}.
     */
    static String ev(String id, String... options) {
        return "{'id':'" + id + "','options':[" + String.join(",", options) + "]}";
    }

    /** Runs the main looper, 100 ms of its clock at a time, until the condition holds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // This is a real-time limit of 20 s, separate from the looper clock, which advances 100 ms
        // per round.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            // idleFor moves the fake clock, so delayed posts run once enough rounds have passed.
            // For example, a 2000 ms delay needs 20 rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Pauses between rounds instead of spinning.
            Thread.sleep(5);
        }
    }

    /** Starts the stub server with this config for the channel (null: the shipped asset). */
    protected void startServer(String config) throws Exception {
        File dir = StubServer.DEFAULT_CONFIG_DIR;
        if (config != null) {
            // A written config goes to a fresh temp dir, so DEFAULT_CONFIG_DIR is never changed.
            // The file name has to be the xiaomi channel's config name.
            dir = Files.createTempDirectory("config").toFile();
            Files.write(new File(dir, "control_config_xiaomi.json").toPath(), config.getBytes(StandardCharsets.UTF_8));
        }
        server = StubServer.start(StubServer.DEFAULT_PORT, dir, StubServer.DEFAULT_WEB_DIR);
    }

    /** Launches SplashActivity with its permissions granted and waits for the splash to finish. */
    protected Intent launchSplash(String config) throws Exception {
        startServer(config);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // getNextStartedActivity gives the intent the splash handed over, or null if it started
        // nothing.
        waitFor(() -> splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    /** Launches the app up to MainActivity. */
    protected MainActivity launch(String config) throws Exception {
        Intent intent = launchSplash(config);
        assertNotNull(intent);
        // Robolectric only records started intents, so MainActivity is built from that intent
        // here.
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        return main;
    }

    /** Fires an event on the running app and waits for its result. */
    protected Boolean event(String id, Object data) throws Exception {
        // An array lets the anonymous callback write the result. null means no answer yet, so a
        // callback that never fires ends in a waitFor timeout.
        final Boolean[] result = {null};
        MiliControl.GetInstance(main).event(id, new Action1<Boolean>() {
            @Override
            public void act(Boolean value) {
                result[0] = value;
            }
        }, data);
        waitFor(() -> result[0] != null);
        return result[0];
    }
}
