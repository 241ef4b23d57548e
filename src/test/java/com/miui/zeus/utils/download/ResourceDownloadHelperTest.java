package com.miui.zeus.utils.download;

import static android.app.DownloadManager.*;
import static org.junit.Assert.*;

import android.app.*;
import android.database.*;
import android.net.Uri;

import com.miui.zeus.utils.report.DownloadReporter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;

import java.util.*;
import java.util.concurrent.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ResourceDownloadHelperTest.RowDownloadManager.class)
public class ResourceDownloadHelperTest implements DownloadListener, DownloadReporter {
    /** Its query gives this row (ShadowDownloadManager's getInt is 0 for sizes and reason). */
    @Implements(DownloadManager.class)
    public static class RowDownloadManager extends ShadowDownloadManager {
        /**
         * Volatile because the helper reads the row on its executor thread.
         */
        static volatile Object[] row;

        @Implementation
        protected Cursor query(DownloadManager.Query query) {
            MatrixCursor c = new MatrixCursor(new String[]{COLUMN_STATUS, COLUMN_REASON, COLUMN_TITLE,
                    COLUMN_TOTAL_SIZE_BYTES, COLUMN_BYTES_DOWNLOADED_SO_FAR});
            c.addRow(row);
            return c;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> heard = new CopyOnWriteArrayList<>();

    public void onStart(String key) { heard.add("start " + key); }
    public void onProgress(String key, int progress) { heard.add(progress + " " + key); }
    public void onSuccess(String key) { heard.add("ok " + key); }
    public void onFail(String key, String reason) { heard.add(reason + " " + key); }
    public void reportSuccess() { heard.add("tracker ok"); }
    public void reportFailure(String reason) { heard.add("tracker " + reason); }

    /** The download manager reports this row, times notifications queued at once; waits until the helper handled them. */
    private void change(int times, int status, int reason, int done) throws Exception {
        // The row is status, reason, title, a total of 200 bytes, and done bytes. Progress is done
        // × 100 / 200, so 50 gives 25 and 100 gives 50.
        RowDownloadManager.row = new Object[]{status, reason, "t", 200, done};
        CountDownLatch queued = new CountDownLatch(1);
        // Blocking the executor first makes all the notifications queue before any is handled, so
        // duplicates arrive back to back.
        ExecutorHolder.EXECUTOR.execute(() -> { try { queued.await(); } catch (InterruptedException e) { } });
        for (int i = 0; i < times; i++) app.getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads"), null);
        queued.countDown();
        // Waiting on an empty task submitted after the rest lets the assertions see the handled
        // notifications.
        ExecutorHolder.EXECUTOR.submit(() -> { }).get();
    }

    /** One enqueue per URL; observers and tracker hear start, progress, success, fail with reason, each end once. */
    @Test
    public void downloadsOncePerUrlAndReports() throws Exception {
        ResourceDownloadHelper helper = ResourceDownloadHelper.getInstance(app);
        ResourceDownloadHelper.addObserver(this);
        Uri to = Uri.fromFile(app.getCacheDir());
        String a = "http://zeus/a.apk", b = "http://zeus/b.apk";
        int w = Request.NETWORK_WIFI;
        // An empty URL is refused, and only the tracker hears url_empty.
        assertFalse(helper.tryDownloadWithTracker("", w, to, this));
        // The second call for the same URL still returns true, but the request count stays 1.
        assertTrue(helper.tryDownloadWithTracker(a, w, to, this) && helper.tryDownload(a, w, to));
        ShadowDownloadManager dm = Shadow.extract(app.getSystemService(DownloadManager.class));
        assertEquals(1, dm.getRequestCount());
        change(1, STATUS_RUNNING, 0, 0);
        change(1, STATUS_RUNNING, 0, 50);
        change(1, STATUS_RUNNING, 0, 100);
        // Success is notified twice, yet tracker ok and observer ok are each heard once.
        change(2, STATUS_SUCCESSFUL, 0, 200);
        assertTrue(helper.tryDownloadWithTracker(b, w, to, this));
        change(2, STATUS_FAILED, ERROR_INSUFFICIENT_SPACE, 10);
        // After a failure the same URL can be enqueued again, which brings the count to 3.
        assertTrue(helper.tryDownload(b, w, to));
        assertEquals(3, dm.getRequestCount());
        // Progress 0 is heard before start. The insufficient-space reason reaches the tracker and
        // the observer as the same text.
        assertEquals(Arrays.asList("tracker url_empty", "0 " + a, "start " + a, "25 " + a, "50 " + a, "tracker ok",
                "ok " + a, "tracker Not enough storage space", "Not enough storage space " + b), heard);
        ResourceDownloadHelper.removeObserver(this);
    }
}
