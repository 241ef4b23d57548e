package com.miui.zeus.utils.download;

/**
 * Hears about the downloads ResourceDownloadHelper runs. key is the download's URL, as passed to
 * tryDownload. Calls come on a background thread.
 */
public interface DownloadListener {

    /**
     * One listener can serve several downloads, told apart by key.
     */
    void onStart(String key);

    /**
     * progress is in percent of the total size.
     */
    void onProgress(String key, int progress);

    void onSuccess(String key);

    void onFail(String key, String reason);
}
