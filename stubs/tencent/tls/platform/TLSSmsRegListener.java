// Stand-in for Tencent TLS login SDK (tencent.tls.platform): SMS registration answers.
package tencent.tls.platform;

public interface TLSSmsRegListener {
    void OnSmsRegAskCodeSuccess(int reaskDuration, int expireDuration);

    void OnSmsRegReaskCodeSuccess(int reaskDuration, int expireDuration);

    void OnSmsRegVerifyCodeSuccess();

    void OnSmsRegCommitSuccess(TLSUserInfo userInfo);

    void OnSmsRegFail(TLSErrInfo errInfo);

    void OnSmsRegTimeout(TLSErrInfo errInfo);
}
