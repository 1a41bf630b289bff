// Stand-in for Tencent IM SDK (com.tencent.imsdk.ext.group): a group's public info.
package com.tencent.imsdk.ext.group;

public class TIMGroupDetailInfo {
    private final String groupId;
    private final long memberNum;

    TIMGroupDetailInfo(String groupId, long memberNum) {
        this.groupId = groupId;
        this.memberNum = memberNum;
    }

    public String getGroupId() {
        return groupId;
    }

    public long getMemberNum() {
        return memberNum;
    }
}
