package com.gallania.amazing.downloader;

import android.content.Context;

import java.io.File;

/**
 * Settings of one download: the URL, the folder and file name to save to, the number of threads
 * and the listener.
 */
public class DownloaderConfig {

    int threadNum = 1;
    String fileName;
    String downloadUrl;
    File saveDir;
    DownloadProgressListener downloadListener;

    public DownloaderConfig setThreadNum(int threadNum) {
        this.threadNum = threadNum;
        return this;
    }

    /** Without a file name the last part of the URL's path is used. */
    public DownloaderConfig setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public DownloaderConfig setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public DownloaderConfig setSaveDir(File saveDir) {
        this.saveDir = saveDir;
        return this;
    }

    public DownloaderConfig setDownloadListener(DownloadProgressListener downloadListener) {
        this.downloadListener = downloadListener;
        return this;
    }

    public WolfDownloader buildWolf(Context context) {
        return new WolfDownloader(this);
    }
}
