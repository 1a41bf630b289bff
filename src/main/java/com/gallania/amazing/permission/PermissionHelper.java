/*
 * Requests runtime permissions and routes the answer to a PermissionCallback. requestPermissions
 * checks each name and answers at once when every one is held. Otherwise it stores the callback
 * under a new request code and asks only for the missing names. The activity must forward
 * onRequestPermissionsResult here, where the callback is found by code, removed and told which
 * names were denied.
 */
package com.gallania.amazing.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions: the callback is told at once when all are held, otherwise after
 * the user answers (the activity forwards onRequestPermissionsResult here).
 */
public class PermissionHelper {

    /**
     * Callbacks waiting for an answer, keyed by request code. Each is removed as soon as its
     * answer arrives. Being static, the map outlives any single activity.
     */
    private static final SparseArray<PermissionCallback> pending = new SparseArray<>();
    /**
     * Only the low byte of this counter is used, so wrapping past int's maximum still yields a
     * valid code.
     */
    private static int nextRequestCode;

    public static void requestPermissions(Activity activity, PermissionCallback callback, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            // This path reports every requested name, whereas the answer path reports only the
            // names that were asked for.
            callback.permissionGranted(permissions);
            return;
        }
        // Codes cycle through 0x100 to 0x1FF. For example, counter 5 gives 0x105, and counter 256
        // wraps back to 0x100.
        int requestCode = 0x100 + (nextRequestCode++ & 0xFF);
        pending.put(requestCode, callback);
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Codes not issued here, or already answered, are ignored.
        PermissionCallback callback = pending.get(requestCode);
        if (callback == null) {
            return;
        }
        pending.remove(requestCode);
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching grant result counts as denied.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // An empty result, which Android delivers when a request is interrupted, reports a denial
        // with no names rather than a grant.
        if (denied.isEmpty() && permissions.length > 0) {
            callback.permissionGranted(permissions);
        } else {
            callback.permissionDenied(denied.toArray(new String[0]));
        }
    }
}
