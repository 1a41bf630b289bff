// Stand-in for Tencent COS v4 SDK (com.tencent.cos): storage regions.
package com.tencent.cos.common;

public enum COSEndPoint {
    COS_GZ
}
