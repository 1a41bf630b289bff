package com.velromex.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Content of an image message: the uploaded address, the sender's local file and the thumbnail
 * size in px. Travels as the JSON in MsgInfo.data.
 */
public class MsgImgInfo implements Serializable {

    private String url;
    private String localPath;
    private int thumbnailWidth;
    private int thumbnailHeight;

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

    public void setThumbnailSize(int width, int height) {
        thumbnailWidth = width;
        thumbnailHeight = height;
    }

    public int getThumbnailWidth() {
        return thumbnailWidth;
    }

    public int getThumbnailHeight() {
        return thumbnailHeight;
    }

    /**
     * Writes this image into the message as its content.
     */
    public void toMsgInfo(MsgInfo msgInfo) {
        msgInfo.setContent(MsgInfo.KIND_IMG, this, toJsonStr());
    }

    public String toJsonStr() {
        return new Gson().toJson(this);
    }
}
