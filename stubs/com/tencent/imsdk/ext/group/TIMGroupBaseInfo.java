// Stand-in for Tencent IM SDK (com.tencent.imsdk.ext.group): a joined group.
package com.tencent.imsdk.ext.group;

public class TIMGroupBaseInfo {
    private final String groupId;

    TIMGroupBaseInfo(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }
}
