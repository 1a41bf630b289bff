// Stand-in for XG push SDK (com.tencent.android.tpush): registers this device with no push
// service: the token is made once per install and kept in the app's preferences. The callback
// and the app's push receiver (the FEEDBACK broadcast) get it on the main thread.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class XGPushManager {

    public static void registerPush(Context context, final XGIOperateCallback callback) {
        final Context app = context.getApplicationContext();
        SharedPreferences prefs = app.getSharedPreferences("xg_push", Context.MODE_PRIVATE);
        String stored = prefs.getString("token", null);
        if (stored == null) {
            stored = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", stored).apply();
        }
        final String token = stored;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onSuccess(token, 0);
            }
            app.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_FEEDBACK)
                    .setPackage(app.getPackageName())
                    .putExtra(XGPushBaseReceiver.EXTRA_TOKEN, token));
        });
    }
}
