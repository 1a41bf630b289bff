// Stand-in for Zego live room SDK (com.zego.zegoliveroom): a live room that decodes nothing. After
// initSDK with a sign key and loginRoom, playing a stream id reports, on the main thread, play
// state 0 and a video size (the view's) to the player callback set at that time; otherwise play
// state -1. A stopped stream reports nothing more. It shows no video and publishes nothing.
package com.zego.zegoliveroom;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.HashSet;
import java.util.Set;

public class ZegoLiveRoom {
    private static String config = "";

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Set<String> playing = new HashSet<>();
    private IZegoLivePlayerCallback playerCallback;
    private boolean inited;
    private String roomId;

    public static void setConfig(String config) {
        ZegoLiveRoom.config = config;
    }

    public boolean initSDK(long appId, byte[] signKey) {
        inited = signKey != null && signKey.length > 0;
        return inited;
    }

    public boolean loginRoom(String roomId, int role, final IZegoLoginCompletionCallback callback) {
        final int error = inited && !TextUtils.isEmpty(roomId) ? 0 : -1;
        if (error == 0) {
            this.roomId = roomId;
        }
        main.post(() -> callback.onLoginCompletion(error, new ZegoStreamInfo[0]));
        return true;
    }

    public boolean logoutRoom() {
        roomId = null;
        playing.clear();
        return true;
    }

    public boolean stopPublishing() {
        return true;
    }

    public void setZegoLivePlayerCallback(IZegoLivePlayerCallback callback) {
        playerCallback = callback;
    }

    public boolean startPlayingStream(final String streamId, final Object view) {
        final boolean ok = roomId != null && !TextUtils.isEmpty(streamId);
        if (ok) {
            playing.add(streamId);
        }
        main.post(() -> {
            if (playerCallback == null || (ok && !playing.contains(streamId))) {
                return;
            }
            playerCallback.onPlayStateUpdate(ok ? 0 : -1, streamId);
            if (ok) {
                View v = view instanceof View ? (View) view : null;
                playerCallback.onVideoSizeChangedTo(streamId, v == null ? 0 : v.getWidth(), v == null ? 0 : v.getHeight());
            }
        });
        return ok;
    }

    public boolean stopPlayingStream(String streamId) {
        return playing.remove(streamId);
    }

    public boolean setPlayVolume(int volume, String streamId) {
        return playing.contains(streamId);
    }

    public boolean setViewMode(int mode, String streamId) {
        return playing.contains(streamId);
    }
}
