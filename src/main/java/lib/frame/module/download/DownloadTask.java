/*
 * Holds the file one download is saved to; only code in this package can create one.
 */
package lib.frame.module.download;

import java.io.File;

/**
 * One file download.
 */
public class DownloadTask {
    private final File savePath;

    DownloadTask(File savePath) {
        this.savePath = savePath;
    }

    public File getSavePath() {
        return savePath;
    }
}
