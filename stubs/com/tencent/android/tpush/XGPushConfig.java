// Stand-in for XG push SDK (com.tencent.android.tpush): SDK settings.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {
    static boolean debug;

    public static void enableDebug(Context context, boolean enable) {
        debug = enable;
    }
}
