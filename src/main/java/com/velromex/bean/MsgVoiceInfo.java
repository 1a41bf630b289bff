package com.velromex.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Content of a voice message: its length in seconds, the uploaded address, the local file and
 * whether it is still unheard (1). Travels as the JSON in MsgInfo.data.
 */
public class MsgVoiceInfo implements Serializable {

    private int duration;
    private String url;
    private String localPath;
    private int isNew = 1;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    /**
     * Writes this clip into the message as its content.
     */
    public void toMsgInfo(MsgInfo msgInfo) {
        msgInfo.setContent(MsgInfo.KIND_VOICE, this, toJsonStr());
    }

    public String toJsonStr() {
        return new Gson().toJson(this);
    }
}
