// Stand-in for Tencent TLS login SDK (tencent.tls.platform): the signed-in account.
package tencent.tls.platform;

public class TLSUserInfo {
    public String identifier;

    TLSUserInfo(String identifier) {
        this.identifier = identifier;
    }
}
