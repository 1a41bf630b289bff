/*
 * Path and stream helpers that report failure through return values (an empty string, false or
 * null) instead of exceptions. readAsset and copyFile both stream through the private copy loop,
 * and try-with-resources closes their streams on success and on failure.
 */
package lib.frame.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers.
 */
public class FileUtils {

    /**
     * The text after the last dot of the file name, "" when there is none.
     */
    public static String getExtension(String path) {
        if (path == null) {
            return "";
        }
        // Only the last path segment counts, so dots in folder names are ignored: "a.b/c" gives
        // "", "x.tar.gz" gives "gz", "name." gives "".
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    public static boolean isFileExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean deleteFile(String path) {
        // File.delete also returns false for a missing file or a non-empty directory.
        return !TextUtils.isEmpty(path) && new File(path).delete();
    }

    /**
     * The asset's text (UTF-8), or null when it cannot be read.
     */
    public static String readAsset(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Copies src over dest, making dest's folder when needed.
     */
    public static boolean copyFile(String src, String dest) {
        File destFile = new File(dest);
        if (destFile.getParentFile() != null) {
            // The result of mkdirs is not checked; if the folder cannot be made, opening the
            // output stream throws and the method returns false.
            destFile.getParentFile().mkdirs();
        }
        // FileOutputStream truncates an existing dest before writing.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(destFile)) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        // Only n bytes are written, because the last read usually fills just part of the 8192-byte
        // buffer.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
