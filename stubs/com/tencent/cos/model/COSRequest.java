// Stand-in for Tencent COS v4 SDK (com.tencent.cos.model): base of the requests.
package com.tencent.cos.model;

public class COSRequest {
    protected String bucket;
    protected String cosPath;

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getCosPath() {
        return cosPath;
    }

    public void setCosPath(String cosPath) {
        this.cosPath = cosPath;
    }
}
