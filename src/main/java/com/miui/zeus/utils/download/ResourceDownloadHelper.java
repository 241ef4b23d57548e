/*
 * Starts downloads through the system DownloadManager and passes each download's progress and
 * outcome on to registered DownloadListeners. tryDownloadWithTracker enqueues a request, records
 * its id under the URL in downloadIds and registers a DownloadObserver on the downloads content
 * URI. Each change there makes that observer query its own row on the executor. The observer
 * reports start, progress, success or failure back through the helper's on* methods, which clear
 * the URL entry, unregister the observer and call every listener. Listeners and URL entries live
 * in static collections shared by all callers, and the singleton keeps the Context of the first
 * caller.
 */
package com.miui.zeus.utils.download;

import android.app.DownloadManager;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.miui.zeus.log.LogUtil;
import com.miui.zeus.utils.report.DownloadReporter;
import com.miui.zeus.utils.report.ReporterFactory;
import com.miui.zeus.utils.task.LoggedTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Downloads a resource to a target location
 * using the Android Download Manager.
 */
public class ResourceDownloadHelper {
    private static final String TAG = "ResourceDownloadHelper";

    private static volatile ResourceDownloadHelper instance = null;
    private Context context;
    private DownloadManager downloadManager;
    /**
     * Maps a download URL to its DownloadManager id while that download is in flight. An entry
     * blocks a second enqueue of the same URL and is removed when the download ends, so the URL
     * can be fetched again later.
     */
    private static Map<String, Long> downloadIds = new ConcurrentHashMap<>();
    /**
     * Copy-on-write, so the notify loops iterate over a snapshot, and a listener added or removed
     * during a callback does not disturb the loop that is running.
     */
    private static List<DownloadListener> observers = new CopyOnWriteArrayList<>();
    /**
     * Keyed by the decimal string of a DownloadManager reason code, matching how
     * queryDownloadStatus turns the cursor value into a key with String.valueOf.
     */
    private static Map<String, String> errorReasons = new HashMap<>();

    private ResourceDownloadHelper(Context context) {
        this.context = context;
        initErrorReasons();
        downloadManager = (DownloadManager) this.context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * Only the Context from the first call is kept; later calls get the same instance whatever
     * Context they pass.
     */
    public static synchronized ResourceDownloadHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ResourceDownloadHelper(context);
        }
        return instance;
    }

    public static void addObserver(DownloadListener observer) {
        // The lock makes the contains check and the add one step, so two concurrent calls cannot
        // insert the same listener twice.
        synchronized (observers) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        }
    }

    public static void removeObserver(DownloadListener observer) {
        // Uses the same lock as addObserver, so a remove cannot interleave with an add of the same
        // listener.
        synchronized (observers) {
            if (observers.contains(observer)) {
                observers.remove(observer);
            }
        }
    }

    public boolean tryDownload(String appDownloadUrl, int allowNetworkType, Uri archieveDownloadPath) {
        return tryDownloadWithTracker(appDownloadUrl, allowNetworkType, archieveDownloadPath, null);
    }

    /**
     * Returns true when the download is enqueued or the URL is already in flight, and false when
     * the URL is empty or building or enqueuing the request throws; both false cases are sent to
     * the reporter. For an in-flight URL nothing is enqueued, and this call's tracker is never
     * told the outcome, because only the first call's reporter sits in the observer.
     */
    public boolean tryDownloadWithTracker(String appDownloadUrl, int allowNetworkType, Uri archieveDownloadPath, DownloadReporter tracker) {
        DownloadReporter reporter = ReporterFactory.wrap(tracker);
        if (TextUtils.isEmpty(appDownloadUrl)) {
            LogUtil.warn(TAG, "tryDownloadBySystemDownloadManager appDownloadUrl is empty, skip");
            reporter.reportFailure("url_empty");
            return false;
        }
        LogUtil.debug(TAG, "tryDownloadBySystemDownloadManager,appDownloadUrl:" + appDownloadUrl);
        if (!downloadIds.containsKey(appDownloadUrl)) {
            try {
                Uri downloadUrl = Uri.parse(appDownloadUrl);
                DownloadManager.Request request = new DownloadManager.Request(downloadUrl);
                request.setTitle(appDownloadUrl);
                request.setAllowedNetworkTypes(allowNetworkType);
                // The system notification is hidden, so callers see progress only through the
                // listeners.
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
                request.setDestinationUri(archieveDownloadPath);
                long downloadId = downloadManager.enqueue(request);
                // The id is stored as soon as the request is enqueued, which marks the URL as busy
                // before the observer exists.
                downloadIds.put(appDownloadUrl, downloadId);
                Uri contentUri = Uri.parse("content://downloads/my_downloads");
                DownloadObserver downloadObserver = new DownloadObserver(appDownloadUrl, downloadId, reporter);
                // The observer watches the whole downloads URI and its descendants, so changes to
                // any download wake it, and it must filter by its own id when it queries.
                context.getContentResolver().registerContentObserver(contentUri, true, downloadObserver);
                return true;
            } catch (Exception e) {
                Log.e(LogUtil.buildTag(TAG), "tryDownloadBySystemDownloadManager exception");
                e.printStackTrace();
                reporter.reportFailure(e.getClass().getSimpleName());
                return false;
            }
        } else {
            // A URL that is already queued counts as started and gets no new request.
            return true;
        }
    }

    private void cleanDownloadKey(String key) {
        // Runs only when a download ends, which frees the URL for a new tryDownload.
        LogUtil.debug(TAG, "clean the download of key:" + key);
        downloadIds.remove(key);
    }

    private void onDownloadingProgress(String key, int progress) {
        LogUtil.debug(TAG, String.format("onDownloadingProgress, key:%s, progress:%d", key, progress));
        for (DownloadListener observer : observers) {
            // Each listener call is wrapped, so a listener that throws does not stop the rest from
            // being called.
            try {
                observer.onProgress(key, progress);
            } catch (Exception e) {
                Log.e(LogUtil.buildTag(TAG), "onDownloadingProgress exception", e);
            }
        }
    }

    private void onDownloadStart(String key) {
        LogUtil.debug(TAG, String.format("onDownloadStart, key:%s", key));
        for (DownloadListener observer : observers) {
            try {
                observer.onStart(key);
            } catch (Exception e) {
                Log.e(LogUtil.buildTag(TAG), "onDownloadStart exception");
            }
        }
    }

    private void onDownloadSuccess(String key, ContentObserver observer) {
        // The URL entry is cleared and the observer unregistered before the listeners run, so a
        // listener that starts the same URL again gets a fresh download.
        cleanDownloadKey(key);
        context.getContentResolver().unregisterContentObserver(observer);
        LogUtil.debug(TAG, String.format("onDownloadSuccess, key:%s", key));
        for (DownloadListener notifier : observers) {
            try {
                notifier.onSuccess(key);
            } catch (Exception e) {
                Log.e(LogUtil.buildTag(TAG), "onDownloadSuccess exception");
            }
        }
    }

    private void onDownloadFail(String key, String reason, ContentObserver observer) {
        // Uses the same order as onDownloadSuccess; reason is the text from errorReasons or
        // "UNKNOWN ERROR".
        cleanDownloadKey(key);
        context.getContentResolver().unregisterContentObserver(observer);
        LogUtil.debug(TAG, String.format("onDownloadFail, key:%s", key));
        for (DownloadListener listener : observers) {
            try {
                listener.onFail(key, reason);
            } catch (Exception e) {
                Log.e(LogUtil.buildTag(TAG), "onDownloadFail exception");
            }
        }
    }

    /**
     * One instance per enqueued download. started makes onStart fire at most once for it, and
     * finished makes its end (success or failure) reported once.
     */
    private class DownloadObserver extends ContentObserver {
        private String key;
        private long downloadId;
        private boolean started;
        private boolean finished;
        /**
         * The reporter given to tryDownloadWithTracker, possibly null; each query wraps it again.
         */
        private DownloadReporter tracker;

        public DownloadObserver(String downloadKey, long id) {
            // Passes a null reporter to the main constructor.
            this(downloadKey, id, null);
        }

        public DownloadObserver(String downloadKey, long id, DownloadReporter tracker) {
            // A null Handler is passed, so ContentObserver delivers onChange without posting it to
            // a Handler.
            super(null);
            key = downloadKey;
            downloadId = id;
            this.tracker = tracker;
            LogUtil.debug(TAG, String.format("DownloadObserver key:%s, downloadId:%d", key, downloadId));
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            // Runs for every change under the downloads URI, including changes to other downloads,
            // and moves the status query onto ExecutorHolder.EXECUTOR instead of running it in
            // this callback.
            LogUtil.debug(TAG, "DownloadObserver " + downloadId + " Download " + uri + " updated");
            ExecutorHolder.EXECUTOR.execute(new LoggedTask(TAG, "onChange exception") {
                @Override
                protected void execute() {
                    queryDownloadStatus(tracker);
                }
            });
        }

        private void queryDownloadStatus(DownloadReporter tracker) {
            // Queries queued by change notifications before the end was handled do nothing.
            if (finished) {
                return;
            }
            Cursor cursor = null;
            try {
                DownloadReporter reporter = ReporterFactory.wrap(tracker);
                DownloadManager.Query query = new DownloadManager.Query();
                // Filtering by id means the cursor holds at most this download's row.
                query.setFilterById(downloadId);
                cursor = downloadManager.query(query);
                if (cursor != null && cursor.moveToFirst()) {
                    int reasonIndex = cursor.getColumnIndex(DownloadManager.COLUMN_REASON);
                    int titleIndex = cursor.getColumnIndex(DownloadManager.COLUMN_TITLE);
                    int fileSizeIndex = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                    int bytesDLIndex = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
                    // The reason is read as an int and turned into the same string form as the
                    // errorReasons keys.
                    String reason = String.valueOf(cursor.getInt(reasonIndex));
                    cursor.getString(titleIndex);
                    int fileSize = cursor.getInt(fileSizeIndex);
                    int bytesDL = cursor.getInt(bytesDLIndex);
                    // The division is done in double: 512 of 2048 bytes gives 25.0, which the cast
                    // makes 25. With fileSize 0 the division yields infinity or NaN, which the
                    // cast turns into Integer.MAX_VALUE or 0.
                    int progress = (int) ((bytesDL * 100.0) / fileSize);
                    LogUtil.debug(TAG, String.format("Downloading key:%s, downloadId:%d, progress:%d, totalSize:%d, downloadedSize:%d", key, downloadId, progress, fileSize, bytesDL));
                    // A code that is missing from the map becomes "UNKNOWN ERROR". errorReason is
                    // worked out for every status but is used only for paused, failed and other
                    // statuses.
                    String errorReason = errorReasons.get(reason);
                    if (!errorReasons.containsKey(reason)) {
                        errorReason = "UNKNOWN ERROR";
                    }
                    int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    switch (status) {
                        case DownloadManager.STATUS_PAUSED:
                            LogUtil.debug(TAG, "Downloading STATUS_PAUSED, reason:" + errorReason);
                            break;
                        case DownloadManager.STATUS_PENDING:
                            LogUtil.debug(TAG, "Downloading STATUS_PENDING");
                            break;
                        case DownloadManager.STATUS_RUNNING:
                            LogUtil.debug(TAG, "Downloading STATUS_RUNNING");
                            // onStart waits for the first running update that has counted some
                            // bytes, and started makes it fire only once. Progress is sent on
                            // every running update, including the ones before start.
                            if (!started && progress > 0) {
                                onDownloadStart(key);
                                started = true;
                            }
                            onDownloadingProgress(key, progress);
                            break;
                        case DownloadManager.STATUS_SUCCESSFUL:
                            // Both end branches report to the tracker first and then notify the
                            // listeners through the helper, which also unregisters this observer.
                            finished = true;
                            reporter.reportSuccess();
                            onDownloadSuccess(key, this);
                            break;
                        case DownloadManager.STATUS_FAILED:
                            LogUtil.warn(TAG, "Downloading STATUS_FAILED, reason:" + errorReason);
                            finished = true;
                            reporter.reportFailure(errorReason);
                            onDownloadFail(key, errorReason, this);
                            break;
                        // Any other status value is only logged.
                        default:
                            LogUtil.debug(TAG, "download status " + status + ", " + progress + ", " + errorReason);
                    }
                } else if (cursor != null) {
                    // No row: the download was cancelled or removed, so it ends as a failure.
                    finished = true;
                    reporter.reportFailure("UNKNOWN ERROR");
                    onDownloadFail(key, "UNKNOWN ERROR", this);
                }
            } catch (Exception e) {
                // An exception from the query or from reading the cursor is only logged. finished
                // is left unchanged, so the next change notification queries again.
                Log.e(LogUtil.buildTag(TAG), "queryDownloadStatus ", e);
            } finally {
                // The cursor is closed on every path, and a failure to close it is ignored.
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception ex) {
                        // ignore
                    }
                }
            }
        }
    }

    /**
     * Maps both failure codes (ERROR_*) and pause codes (PAUSED_*) to text in one table. It runs
     * from the constructor, so it runs once for the singleton.
     */
    private void initErrorReasons() {
        errorReasons.put(String.valueOf(DownloadManager.ERROR_CANNOT_RESUME), "Can not resume");
        errorReasons.put(String.valueOf(DownloadManager.ERROR_DEVICE_NOT_FOUND), "Could not find device");
        errorReasons.put(String.valueOf(DownloadManager.ERROR_FILE_ALREADY_EXISTS), "File already exists");
        errorReasons.put(String.valueOf(DownloadManager.ERROR_FILE_ERROR), "File error");
        errorReasons.put(String.valueOf(DownloadManager.ERROR_HTTP_DATA_ERROR), "HTTP data error");
        errorReasons.put(String.valueOf(DownloadManager.ERROR_TOO_MANY_REDIRECTS), "Too many redirections");
        errorReasons.put(String.valueOf(DownloadManager.ERROR_INSUFFICIENT_SPACE), "Not enough storage space");
        errorReasons.put(String.valueOf(DownloadManager.ERROR_UNHANDLED_HTTP_CODE), "HTTP code error");
        errorReasons.put(String.valueOf(DownloadManager.PAUSED_WAITING_TO_RETRY), "Interrupted, try again");
        errorReasons.put(String.valueOf(DownloadManager.PAUSED_WAITING_FOR_NETWORK), "Could not connect to the network");
        errorReasons.put(String.valueOf(DownloadManager.PAUSED_QUEUED_FOR_WIFI), "Could not connect to Wi-Fi");
        errorReasons.put(String.valueOf(DownloadManager.PAUSED_UNKNOWN), "An unknown error occurred");
    }
}
