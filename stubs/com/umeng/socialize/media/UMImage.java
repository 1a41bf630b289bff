// Stand-in for UMeng social SDK (com.umeng.socialize.media): an image to share.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    private final Bitmap bitmap;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap asBitmap() {
        return bitmap;
    }
}
