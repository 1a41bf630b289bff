/*
 * Runs one HTTP download on a background thread and writes the bytes into a RandomAccessFile. A
 * range probe decides the path: a 206 reply leads to parallel parts, each written at its own
 * offset, and a 200 reply leads to one streamed copy. All threads share the received counter and
 * the failed flag. Each read adds to the counter and may post progress, and any part that fails
 * stops the others at their next read. Listener calls are posted to the main looper and dropped
 * when no listener is set.
 */
package com.gallania.amazing.downloader;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Downloads one file over HTTP. When the server answers ranged requests (206), the file is split
 * into threadNum parts fetched at once, each written at its own offset; otherwise one plain GET
 * fetches it. The listener hears the size, the progress, and then success or failure, on the main
 * thread.
 */
public class WolfDownloader {

    private final DownloaderConfig config;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The total of bytes written by all threads, added atomically.
     */
    private final AtomicLong received = new AtomicLong();
    /**
     * Set by any failing part. copy loops check it, so the remaining parts stop early.
     */
    private final AtomicBoolean failed = new AtomicBoolean();
    private long total;
    private long startTime;
    /**
     * Starts at -1, so the first received block always posts progress, even at 0 percent.
     */
    private int lastPercent = -1;

    WolfDownloader(DownloaderConfig config) {
        this.config = config;
    }

    public void startDownload() {
        // Each call starts a new thread on the same counters, so one instance is meant for a
        // single download.
        new Thread(this::download, "WolfDownloader").start();
    }

    private void download() {
        File file = new File(config.saveDir, fileName());
        try {
            // The result of mkdirs is ignored; a folder that cannot be made shows up as a failure
            // when the file is opened.
            config.saveDir.mkdirs();
            startTime = SystemClock.elapsedRealtime();
            // A one-byte range request tells whether parts can be fetched and the full size.
            HttpURLConnection probe = open(0, 0);
            if (probe.getResponseCode() == HttpURLConnection.HTTP_PARTIAL) {
                String range = probe.getHeaderField("Content-Range");
                probe.disconnect();
                // Takes the size after the slash in the Content-Range header; for example, bytes
                // 0-0/1048576 gives 1048576.
                total = Long.parseLong(range.substring(range.lastIndexOf('/') + 1).trim());
                // The size is cast to int for the listener, so sizes above 2 GB wrap around.
                post(() -> listener().onDownloadTotalSize((int) total));
                downloadParts(file);
            } else if (probe.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // This is -1 when the length is unknown, and the total > 0 checks then skip
                // percent and completeness.
                total = probe.getContentLengthLong();
                post(() -> listener().onDownloadTotalSize((int) total));
                try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                    // Truncates any older file of the same name, because the copy only overwrites
                    // from offset 0.
                    out.setLength(0);
                    copy(probe, out, 0);
                }
            } else {
                int code = probe.getResponseCode();
                probe.disconnect();
                throw new IOException("HTTP " + code);
            }
            // A ranged download that ended short, or any failed part, counts as a failure even
            // though no exception was thrown.
            if (failed.get() || (total > 0 && received.get() < total)) {
                throw new IOException("incomplete download");
            }
            String path = file.getAbsolutePath();
            post(() -> listener().onDownloadSuccess(path));
        } catch (Exception e) {
            // Removes the partial file on any failure, including a parse error or an interrupted
            // join.
            file.delete();
            post(() -> listener().onDownloadFailed());
        }
    }

    private void downloadParts(File file) throws Exception {
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // Sizes the file up front, so the parts can write to their offsets in any order.
            out.setLength(total);
        }
        // Caps the thread count at the byte count and lifts it to at least 1. For example,
        // threadNum 3 and total 10 give partSize 3 and the ranges 0-2, 3-5 and 6-9.
        int threads = (int) Math.max(1, Math.min(config.threadNum, total));
        long partSize = total / threads;
        Thread[] workers = new Thread[threads];
        for (int i = 0; i < threads; i++) {
            long start = i * partSize;
            // The last part takes the remainder left over by the integer division.
            long end = i == threads - 1 ? total - 1 : start + partSize - 1;
            workers[i] = new Thread(() -> {
                try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                    HttpURLConnection connection = open(start, end);
                    // A part that gets a full 200 reply instead of 206 is treated as failed,
                    // because it would write the whole file at this offset.
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
                        int code = connection.getResponseCode();
                        connection.disconnect();
                        throw new IOException("HTTP " + code);
                    }
                    copy(connection, out, start);
                } catch (IOException e) {
                    // Only IOException is caught. Another runtime error ends just this thread, and
                    // the completeness check then reports the failure.
                    failed.set(true);
                }
            });
            workers[i].start();
        }
        // Waits for every part before the caller checks completeness.
        for (Thread worker : workers) {
            worker.join();
        }
    }

    private HttpURLConnection open(long start, long end) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(config.downloadUrl).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        // HTTP ranges include both ends, so bytes=0-0 asks for exactly one byte.
        connection.setRequestProperty("Range", "bytes=" + start + "-" + end);
        return connection;
    }

    private void copy(HttpURLConnection connection, RandomAccessFile out, long offset) throws IOException {
        out.seek(offset);
        byte[] buffer = new byte[8192];
        try (InputStream in = connection.getInputStream()) {
            int n;
            // failed is tested before each read, so a failure elsewhere stops this loop after at
            // most one more buffer.
            while (!failed.get() && (n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                onReceived(n);
            }
        } finally {
            // Disconnects even when a read or write throws.
            connection.disconnect();
        }
    }

    /** Progress goes out each time the whole percent changes. */
    private synchronized void onReceived(int n) {
        long size = received.addAndGet(n);
        // For example, 524288 of 1048576 bytes gives 50 percent; the integer division truncates.
        int percent = total > 0 ? (int) (size * 100 / total) : 0;
        if (percent != lastPercent) {
            lastPercent = percent;
            long elapsed = Math.max(1, SystemClock.elapsedRealtime() - startTime);
            // Average KB per second since the start; for example, 512000 bytes after 2000 ms gives
            // 250.
            float speed = size / 1024f * 1000f / elapsed;
            post(() -> listener().updateDownloadProgress((int) size, percent, speed));
        }
    }

    private String fileName() {
        if (!TextUtils.isEmpty(config.fileName)) {
            return config.fileName;
        }
        String name = Uri.parse(config.downloadUrl).getLastPathSegment();
        // Falls back to download when the URL path has no last segment.
        return TextUtils.isEmpty(name) ? "download" : name;
    }

    private DownloadProgressListener listener() {
        return config.downloadListener;
    }

    private void post(Runnable call) {
        // When there is no listener, nothing is posted; the download itself runs the same either
        // way.
        if (config.downloadListener != null) {
            mainHandler.post(call);
        }
    }
}
