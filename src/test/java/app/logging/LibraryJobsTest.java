package app.logging;

import static org.junit.Assert.*;

import android.util.Log;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LibraryJobsTest {
    /** Debug passes at level 2 (a null message as "null"); verbose goes out through the sink's error. */
    @Test
    public void debugPassesAndVerboseGoesOutAsError() {
        Logger.debug("LibJobs", "hello");
        Logger.debug("LibJobs", null);
        // Verbose is checked under the sink's tag, and only as its last entry, since other code
        // may log under that tag too.
        Logger.verbose("v");
        List<ShadowLog.LogItem> d = ShadowLog.getLogsForTag("LibJobs");
        // Exactly two entries: both debug calls. Verbose adds none here because it uses another
        // tag.
        assertEquals(2, d.size());
        assertEquals(Log.DEBUG, d.get(0).type);
        assertEquals("hello", d.get(0).msg);
        assertEquals("null", d.get(1).msg);
        List<ShadowLog.LogItem> v = ShadowLog.getLogsForTag("MiGameSDK");
        assertEquals(Log.ERROR, v.get(v.size() - 1).type);
        assertEquals("v", v.get(v.size() - 1).msg);
    }
}
