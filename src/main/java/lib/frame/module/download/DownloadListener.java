package lib.frame.module.download;

/**
 * Hears one download's progress, on the main thread.
 */
public interface DownloadListener {
    void onStart(DownloadTask task);

    void onCancel();

    void onFinish(DownloadTask task);

    /**
     * @param code the HTTP status, or -1 when no reply came or the file could not be written
     */
    void onError(DownloadTask task, int code);
}
