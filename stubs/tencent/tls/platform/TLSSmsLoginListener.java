// Stand-in for Tencent TLS login SDK (tencent.tls.platform): SMS login answers.
package tencent.tls.platform;

public interface TLSSmsLoginListener {
    void OnSmsLoginAskCodeSuccess(int reaskDuration, int expireDuration);

    void OnSmsLoginReaskCodeSuccess(int reaskDuration, int expireDuration);

    void OnSmsLoginVerifyCodeSuccess();

    void OnSmsLoginSuccess(TLSUserInfo userInfo);

    void OnSmsLoginFail(TLSErrInfo errInfo);

    void OnSmsLoginTimeout(TLSErrInfo errInfo);
}
