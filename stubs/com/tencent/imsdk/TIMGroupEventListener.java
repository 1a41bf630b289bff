// Stand-in for Tencent IM SDK (com.tencent.imsdk): group tips listener.
package com.tencent.imsdk;

public interface TIMGroupEventListener {
    void onGroupTipsEvent(TIMGroupTipsElem elem);
}
