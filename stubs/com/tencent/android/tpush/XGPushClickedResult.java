// Stand-in for XG push SDK (com.tencent.android.tpush): a notification that was opened or cleared.
package com.tencent.android.tpush;

public class XGPushClickedResult {
    public static final long NOTIFACTION_CLICKED_TYPE = 0L;
    public static final long NOTIFACTION_DELETED_TYPE = 2L;

    private long actionType;
    private String customContent;

    public long getActionType() {
        return actionType;
    }

    public String getCustomContent() {
        return customContent;
    }
}
