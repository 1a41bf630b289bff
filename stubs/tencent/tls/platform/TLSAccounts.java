// Stand-in for Tencent TLS login SDK (tencent.tls.platform): the accounts both helpers share.
// No SMS goes out on this machine: a code is "sent" to a mobile when asked for, and any non-empty
// code typed for that mobile passes. Registered accounts get a fresh user sig at each login.
package tencent.tls.platform;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

class TLSAccounts {
    static final int ERR_NOT_REGISTERED = 229;
    static final int ERR_BAD_REQUEST = 1;
    static final int CODE_REASK_SECONDS = 60;
    static final int CODE_EXPIRE_SECONDS = 600;

    static final Set<String> registered = Collections.synchronizedSet(new HashSet<String>());
    static final Map<String, String> sigs = Collections.synchronizedMap(new HashMap<String, String>());
    static final Handler main = new Handler(Looper.getMainLooper());

    static boolean validMobile(String mobile) {
        return !TextUtils.isEmpty(mobile) && TextUtils.isDigitsOnly(mobile.replace("-", ""));
    }

    static TLSUserInfo signIn(String mobile) {
        sigs.put(mobile, UUID.randomUUID().toString());
        return new TLSUserInfo(mobile);
    }
}
