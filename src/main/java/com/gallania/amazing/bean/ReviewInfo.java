package com.gallania.amazing.bean;

import android.net.Uri;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * A recorded catch: who caught, when, and the video to replay.
 */
public class ReviewInfo implements Serializable {

    private String url;
    private String thumb;
    private String nick_name;
    private long createtime;

    /**
     * The video to play, or null when the record has no video.
     */
    public Uri getUri() {
        return TextUtils.isEmpty(url) ? null : Uri.parse(url);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }
}
