// Stand-in for Tencent TLS login SDK (tencent.tls.platform): an error answer.
package tencent.tls.platform;

public class TLSErrInfo {
    public int ErrCode;
    public String Msg;

    TLSErrInfo(int errCode, String msg) {
        ErrCode = errCode;
        Msg = msg;
    }
}
