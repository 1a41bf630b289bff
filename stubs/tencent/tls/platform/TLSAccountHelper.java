// Stand-in for Tencent TLS login SDK (tencent.tls.platform): SMS registration of a mobile (see
// TLSAccounts). Answers reach the listener on the main thread.
package tencent.tls.platform;

import android.content.Context;
import android.text.TextUtils;

/**
 * Here any non-empty code verifies, while Tencent's service checks the code it texted by SMS.
 */
public class TLSAccountHelper {
    private static final TLSAccountHelper instance = new TLSAccountHelper();
    private String mobile;
    private boolean verified;

    public static TLSAccountHelper getInstance() {
        return instance;
    }

    /**
     * Arguments are ignored here; the Tencent SDK is configured by its app id and account type.
     */
    public TLSAccountHelper init(Context context, long appId, int accountType, String appVersion) {
        return this;
    }

    public synchronized int TLSSmsRegAskCode(String mobile, final TLSSmsRegListener listener) {
        this.mobile = null;
        verified = false;
        if (!TLSAccounts.validMobile(mobile)) {
            fail(listener, "invalid mobile");
        } else if (TLSAccounts.registered.contains(mobile)) {
            fail(listener, "account already registered");
        } else {
            this.mobile = mobile;
            TLSAccounts.main.post(() -> listener.OnSmsRegAskCodeSuccess(
                    TLSAccounts.CODE_REASK_SECONDS, TLSAccounts.CODE_EXPIRE_SECONDS));
        }
        return 0;
    }

    public synchronized int TLSSmsRegVerifyCode(String code, final TLSSmsRegListener listener) {
        verified = mobile != null && !TextUtils.isEmpty(code);
        if (verified) {
            TLSAccounts.main.post(listener::OnSmsRegVerifyCodeSuccess);
        } else {
            fail(listener, mobile == null ? "no code was asked for" : "empty code");
        }
        return 0;
    }

    public synchronized int TLSSmsRegCommit(final TLSSmsRegListener listener) {
        if (!verified) {
            fail(listener, "code not verified");
        } else {
            TLSAccounts.registered.add(mobile);
            final TLSUserInfo user = TLSAccounts.signIn(mobile);
            verified = false;
            TLSAccounts.main.post(() -> listener.OnSmsRegCommitSuccess(user));
        }
        return 0;
    }

    private void fail(final TLSSmsRegListener listener, String msg) {
        final TLSErrInfo err = new TLSErrInfo(TLSAccounts.ERR_BAD_REQUEST, msg);
        TLSAccounts.main.post(() -> listener.OnSmsRegFail(err));
    }
}
