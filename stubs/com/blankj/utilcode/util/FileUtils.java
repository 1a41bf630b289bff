// Stand-in for AndroidUtilCode (com.blankj.utilcode.util): file helpers.
package com.blankj.utilcode.util;

import java.io.File;

public final class FileUtils {
    /** Deletes the file at the path; true when no file is left there. */
    public static boolean deleteFile(String path) {
        if (path == null || path.trim().isEmpty()) {
            return false;
        }
        File file = new File(path);
        return !file.exists() || (file.isFile() && file.delete());
    }
}
