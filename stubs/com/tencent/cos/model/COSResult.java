// Stand-in for Tencent COS v4 SDK (com.tencent.cos.model): base of the answers (code 0 = success).
package com.tencent.cos.model;

public class COSResult {
    public int code = -1;
    public String msg;
}
