package com.zenbetia.video;

import android.view.TextureView;
import android.view.View;

import com.zego.zegoliveroom.ZegoLiveRoom;

import lib.frame.base.AppBase;

/**
 * One Zego stream played into a TextureView. It starts playing when made, hidden until the owner
 * shows it, and keeps its play state with a text for each state.
 */
public class StreamItem {

    /** stateTexts holds one text per state, in this order. */
    public enum StreamState {
        Connecting, PlayFail, PlaySuccess
    }

    private final String streamId;
    private final TextureView view;
    private final String[] stateTexts;
    private final ZegoLiveRoom liveRoom;
    private StreamState state = StreamState.Connecting;

    public StreamItem(String streamId, TextureView view, String[] stateTexts) {
        this.streamId = streamId;
        this.view = view;
        this.stateTexts = stateTexts;
        liveRoom = ZegoManager.getInstance((AppBase) view.getContext().getApplicationContext()).getLiveRoom();
        hide();
        startPlay();
    }

    public void startPlay() {
        state = StreamState.Connecting;
        liveRoom.startPlayingStream(streamId, view);
    }

    public void stopPlay() {
        liveRoom.stopPlayingStream(streamId);
    }

    public String getStreamId() {
        return streamId;
    }

    public void setState(StreamState state) {
        this.state = state;
    }

    public String getStateText() {
        return state.ordinal() < stateTexts.length ? stateTexts[state.ordinal()] : "";
    }

    public boolean isPlaySuccess() {
        return state == StreamState.PlaySuccess;
    }

    public void show() {
        view.setVisibility(View.VISIBLE);
    }

    public void hide() {
        view.setVisibility(View.INVISIBLE);
    }

    /** 0 to 100. */
    public void setVolume(int volume) {
        liveRoom.setPlayVolume(volume, streamId);
    }

    public void setScaleType(int type) {
        liveRoom.setViewMode(type, streamId);
    }
}
