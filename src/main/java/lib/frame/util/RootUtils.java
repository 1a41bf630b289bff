/*
 * Looks for an su binary in a fixed list of folders and answers true at the first one found; an su
 * binary elsewhere is not detected.
 */
package lib.frame.util;

import java.io.File;

/**
 * Tells whether the device has an su binary.
 */
public class RootUtils {
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su", "/vendor/bin/su"};

    public static boolean isRooted() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
