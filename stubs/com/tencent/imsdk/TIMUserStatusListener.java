// Stand-in for Tencent IM SDK (com.tencent.imsdk): user status listener.
package com.tencent.imsdk;

public interface TIMUserStatusListener {
    void onForceOffline();

    void onUserSigExpired();
}
