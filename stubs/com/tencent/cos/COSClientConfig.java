// Stand-in for Tencent COS v4 SDK (com.tencent.cos): client settings.
package com.tencent.cos;

import com.tencent.cos.common.COSEndPoint;

public class COSClientConfig {
    private COSEndPoint endPoint = COSEndPoint.COS_GZ;

    public void setEndPoint(COSEndPoint endPoint) {
        this.endPoint = endPoint;
    }

    public COSEndPoint getEndPoint() {
        return endPoint;
    }
}
