package com.gallania.amazing.downloader;

/**
 * Progress of a WolfDownloader. Every call arrives on the main thread.
 */
public interface DownloadProgressListener {

    void onDownloadTotalSize(int totalSize);

    /**
     * @param size    bytes received so far
     * @param percent 0 to 100
     * @param speed   KB per second since the start
     */
    void updateDownloadProgress(int size, float percent, float speed);

    void onDownloadSuccess(String filePath);

    void onDownloadFailed();

    void onPauseDownload();

    void onStopDownload();
}
