// Stand-in for the LiteAV player SDK (com.tencent.rtmp): a live player that decodes nothing. For
// a stream URL (rtmp, http or https, with a host), startPlay reports stream begin (2002) and first
// frame (2003) to the listener on the main thread, unless the play was stopped first; it shows no
// video. An empty URL answers -1, any other URL -2, another play type -3, with no events.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_RTMP_ACC = 5;

    static final int PLAY_EVT_RTMP_STREAM_BEGIN = 2002;
    static final int PLAY_EVT_RCV_FIRST_I_FRAME = 2003;

    private final Handler main = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener listener;
    private TXLivePlayConfig config;
    private TXCloudVideoView view;
    private String url;
    private boolean playing;
    private boolean paused;
    private int session;

    public TXLivePlayer(Context context) {
    }

    public void setConfig(TXLivePlayConfig config) {
        this.config = config;
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public boolean enableHardwareDecode(boolean enable) {
        return true;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public int startPlay(String url, int type) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        Uri uri = Uri.parse(url);
        if (!"rtmp".equals(uri.getScheme()) && !"http".equals(uri.getScheme()) && !"https".equals(uri.getScheme())
                || TextUtils.isEmpty(uri.getHost())) {
            return -2;
        }
        if (type != PLAY_TYPE_LIVE_RTMP_ACC) {
            return -3;
        }
        this.url = url;
        playing = true;
        paused = false;
        final int current = ++session;
        main.post(() -> {
            report(current, PLAY_EVT_RTMP_STREAM_BEGIN);
            report(current, PLAY_EVT_RCV_FIRST_I_FRAME);
        });
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        paused = false;
        session++;
        return 0;
    }

    public void pause() {
        paused = playing;
    }

    public void resume() {
        paused = false;
    }

    private void report(int current, int event) {
        if (current == session && listener != null) {
            Bundle param = new Bundle();
            param.putString("EVT_MSG", url);
            listener.onPlayEvent(event, param);
        }
    }
}
