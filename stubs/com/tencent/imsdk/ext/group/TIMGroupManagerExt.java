// Stand-in for Tencent IM SDK (com.tencent.imsdk.ext.group): group info and the joined groups,
// read from the IM hub (TIMManager).
package com.tencent.imsdk.ext.group;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

public class TIMGroupManagerExt {
    private static final TIMGroupManagerExt instance = new TIMGroupManagerExt();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static TIMGroupManagerExt getInstance() {
        return instance;
    }

    public void getGroupPublicInfo(List<String> groupIds, final TIMValueCallBack<List<TIMGroupDetailInfo>> callBack) {
        final List<TIMGroupDetailInfo> infos = new ArrayList<>();
        for (String id : groupIds) {
            // The count comes from the local hub instead of the server, as in the real SDK, and an
            // unknown group id gives 0 with no error.
            infos.add(new TIMGroupDetailInfo(id, TIMManager.getInstance().getGroupMemberCount(id)));
        }
        main.post(() -> callBack.onSuccess(infos));
    }

    public void getGroupList(final TIMValueCallBack<List<TIMGroupBaseInfo>> callBack) {
        final List<TIMGroupBaseInfo> infos = new ArrayList<>();
        for (String id : TIMManager.getInstance().getJoinedGroups()) {
            infos.add(new TIMGroupBaseInfo(id));
        }
        main.post(() -> callBack.onSuccess(infos));
    }
}
