// Stand-in for Zego live room SDK (com.zego.zegoliveroom.entity): quality of a played stream.
package com.zego.zegoliveroom.entity;

public class ZegoStreamQuality {
    public double videoFPS;
}
