// Stand-in for UMeng social SDK (com.umeng.socialize): sharing with no platform app. share()
// reports, on the main thread, onStart then onResult when a platform and a non-empty image or
// link are given, else onError.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private SHARE_MEDIA platform;
    private boolean hasMedia;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        hasMedia = image != null && image.asBitmap() != null;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        hasMedia = web != null && !TextUtils.isEmpty(web.toUrl());
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        final UMShareListener listener = callback;
        final SHARE_MEDIA target = platform;
        final boolean ok = target != null && hasMedia;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(target);
            if (ok) {
                listener.onResult(target);
            } else {
                listener.onError(target, new IllegalArgumentException("nothing to share or no platform"));
            }
        });
    }
}
