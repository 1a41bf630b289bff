/*
 * Keeps one ZegoLiveRoom for the whole process: getInstance makes the manager on its first call,
 * and init hands the app id and sign key to that room's initSDK.
 */
package com.zenbetia.video;

import com.zego.zegoliveroom.ZegoLiveRoom;

import lib.frame.base.AppBase;

/**
 * The one Zego live room of the app.
 */
public class ZegoManager {

    private static ZegoManager instance;
    private final ZegoLiveRoom liveRoom = new ZegoLiveRoom();

    public static ZegoManager getInstance(AppBase app) {
        if (instance == null) {
            instance = new ZegoManager();
        }
        return instance;
    }

    public ZegoLiveRoom getLiveRoom() {
        return liveRoom;
    }

    public void init(long appId, byte[] signKey) {
        liveRoom.initSDK(appId, signKey);
    }
}
