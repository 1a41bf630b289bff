package lib.frame.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Installs an apk file, silently through "pm install" as root, or through the system installer.
 */
public class ApkInstaller {

    /**
     * @return 1 when pm reported success, else another value
     */
    public static int installSilently(Context context, String apkPath) {
        try {
            Process process = Runtime.getRuntime().exec(new String[]{"su", "-c", "pm install -r \"" + apkPath + "\""});
            return process.waitFor() == 0 ? 1 : -1;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Opens the system installer on the file. From Android N on the file is shared through the
     * app's FileProvider, authority packageName + ".fileprovider".
     */
    public static void installNormally(Context context, String apkPath) {
        File file = new File(apkPath);
        Uri uri;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
