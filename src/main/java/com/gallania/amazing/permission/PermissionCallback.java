package com.gallania.amazing.permission;

import android.support.annotation.NonNull;

/**
 * The answer to a PermissionHelper request.
 */
public interface PermissionCallback {
    void permissionGranted(@NonNull String[] permissions);

    void permissionDenied(@NonNull String[] permissions);
}
