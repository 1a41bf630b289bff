// Stand-in for Tencent IM SDK (com.tencent.imsdk): message element kinds.
package com.tencent.imsdk;

public enum TIMElemType {
    Text, GroupTips
}
