// Stand-in for UMeng social SDK (com.umeng.socialize): sign-in through WeChat/QQ with no platform
// app. Authorising answers, on the main thread, for the account named by the system property
// "umeng.account" (default "wx-demo"): uid, openid and unionid = the account, access_token =
// "at-" + account, name = account, iconurl = "". A platform stays authorised until deleteOauth.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class UMShareAPI {
    private static final UMShareAPI instance = new UMShareAPI();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Set<SHARE_MEDIA> authorized = EnumSet.noneOf(SHARE_MEDIA.class);

    public static UMShareAPI get(Context context) {
        return instance;
    }

    public synchronized boolean isAuthorize(Context context, SHARE_MEDIA platform) {
        return authorized.contains(platform);
    }

    public void doOauthVerify(Context context, final SHARE_MEDIA platform, final UMAuthListener listener) {
        String account = System.getProperty("umeng.account", "wx-demo");
        final Map<String, String> data = new HashMap<>();
        data.put("uid", account);
        data.put("openid", account);
        data.put("unionid", account);
        data.put("access_token", "at-" + account);
        data.put("name", account);
        data.put("iconurl", "");
        synchronized (this) {
            authorized.add(platform);
        }
        main.post(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, UMAuthListener.ACTION_AUTHORIZE, data);
        });
    }

    public void deleteOauth(Context context, final SHARE_MEDIA platform, final UMAuthListener listener) {
        synchronized (this) {
            authorized.remove(platform);
        }
        main.post(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, UMAuthListener.ACTION_DELETE, Collections.<String, String>emptyMap());
        });
    }

    /** Platform screens never open here, so there is no result to take. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
