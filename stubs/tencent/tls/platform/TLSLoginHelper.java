// Stand-in for Tencent TLS login SDK (tencent.tls.platform): SMS login of registered mobiles
// (see TLSAccounts). Answers reach the listener on the main thread.
package tencent.tls.platform;

import android.content.Context;
import android.text.TextUtils;

/**
 * Here any non-empty code verifies, while Tencent's service checks the code it texted by SMS.
 */
public class TLSLoginHelper {
    private static final TLSLoginHelper instance = new TLSLoginHelper();
    private String mobile;
    private boolean codeSent;
    private boolean verified;

    public static TLSLoginHelper getInstance() {
        return instance;
    }

    /**
     * Arguments are ignored here; the Tencent SDK is configured by its app id and account type.
     */
    public TLSLoginHelper init(Context context, long appId, int accountType, String appVersion) {
        return this;
    }

    public synchronized int TLSSmsLoginAskCode(String mobile, final TLSSmsLoginListener listener) {
        this.mobile = mobile;
        codeSent = false;
        verified = false;
        if (!TLSAccounts.validMobile(mobile)) {
            fail(listener, TLSAccounts.ERR_BAD_REQUEST, "invalid mobile");
        } else if (!TLSAccounts.registered.contains(mobile)) {
            fail(listener, TLSAccounts.ERR_NOT_REGISTERED, "account not registered");
        } else {
            codeSent = true;
            TLSAccounts.main.post(() -> listener.OnSmsLoginAskCodeSuccess(
                    TLSAccounts.CODE_REASK_SECONDS, TLSAccounts.CODE_EXPIRE_SECONDS));
        }
        return 0;
    }

    public synchronized int TLSSmsLoginVerifyCode(String code, final TLSSmsLoginListener listener) {
        verified = codeSent && !TextUtils.isEmpty(code);
        if (verified) {
            TLSAccounts.main.post(listener::OnSmsLoginVerifyCodeSuccess);
        } else {
            fail(listener, TLSAccounts.ERR_BAD_REQUEST, codeSent ? "empty code" : "no code was asked for");
        }
        return 0;
    }

    public synchronized int TLSSmsLogin(String mobile, final TLSSmsLoginListener listener) {
        if (!verified || !mobile.equals(this.mobile)) {
            fail(listener, TLSAccounts.ERR_BAD_REQUEST, "code not verified for " + mobile);
        } else {
            final TLSUserInfo user = TLSAccounts.signIn(mobile);
            TLSAccounts.main.post(() -> listener.OnSmsLoginSuccess(user));
        }
        return 0;
    }

    public String getUserSig(String identifier) {
        return TLSAccounts.sigs.get(identifier);
    }

    private void fail(final TLSSmsLoginListener listener, int code, String msg) {
        final TLSErrInfo err = new TLSErrInfo(code, msg);
        TLSAccounts.main.post(() -> listener.OnSmsLoginFail(err));
    }
}
