// Stand-in for Zego live room SDK (com.zego.zegoliveroom.callback): events of played streams.
package com.zego.zegoliveroom.callback;

import com.zego.zegoliveroom.entity.ZegoStreamQuality;

public interface IZegoLivePlayerCallback {
    void onPlayStateUpdate(int errorCode, String streamId);

    void onPlayQualityUpdate(String streamId, ZegoStreamQuality quality);

    void onVideoSizeChangedTo(String streamId, int width, int height);

    void onInviteJoinLiveRequest(int seq, String fromUserId, String fromUserName, String roomId);

    void onRecvEndJoinLiveCommand(String userId, String fromUserName, String roomId);
}
