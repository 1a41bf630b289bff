// Stand-in for Tencent IM SDK (com.tencent.imsdk): a group tips element (join, quit).
package com.tencent.imsdk;

public class TIMGroupTipsElem extends TIMElem {
    private final TIMGroupTipsType tipsType;

    public TIMGroupTipsElem(TIMGroupTipsType tipsType) {
        this.tipsType = tipsType;
    }

    public TIMGroupTipsType getTipsType() {
        return tipsType;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.GroupTips;
    }
}
