/*
 * Receives the stages of a download: start, progress, pause, error, and completion with the saved
 * file path.
 */
package com.pritatec.sdk.utils;

public interface IDownloadState {
    /**
     * 下载进度回调
     */
    void onProgress(int progress);
    void onDownloadStart();
    /**
     * 下载成功回调
     */
    void onDownloadComplete(String filePath);

    void onDownloadError();
    void onDownPause();
}
