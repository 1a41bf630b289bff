// Stand-in for Tencent IM SDK (com.tencent.imsdk): the logged-in user's profile.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager instance = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return instance;
    }

    public void getSelfProfile(final TIMValueCallBack<TIMUserProfile> callBack) {
        TIMManager im = TIMManager.getInstance();
        if (!im.isLoggedIn()) {
            im.fail(callBack, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        // Built from the login name alone, not fetched from a stored profile as the real SDK does.
        final TIMUserProfile profile = new TIMUserProfile(im.getLoginUser());
        new Handler(Looper.getMainLooper()).post(() -> callBack.onSuccess(profile));
    }
}
