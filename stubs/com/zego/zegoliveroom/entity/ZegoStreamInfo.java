// Stand-in for Zego live room SDK (com.zego.zegoliveroom.entity): a stream published in a room.
package com.zego.zegoliveroom.entity;

public class ZegoStreamInfo {
    public String streamID;
}
