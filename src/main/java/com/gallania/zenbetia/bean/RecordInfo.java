/*
 * A plain holder for one round: an id, a time string, thumb and url strings, a status code and the
 * is_appeal state, all stored and returned as set.
 */
package com.gallania.zenbetia.bean;

import java.io.Serializable;

/**
 * One of the user's rounds; is_appeal 0 open, 1 appealed, 2 handled.
 */
public class RecordInfo implements Serializable {

    private long id;
    /**
     * Kept as a String, so no date parsing or ordering happens here.
     */
    private String time;
    private String thumb;
    private String url;
    private int status;
    /**
     * Defaults to 0, the open state, until it is set.
     */
    private int is_appeal;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIs_appeal() {
        return is_appeal;
    }

    public void setIs_appeal(int is_appeal) {
        this.is_appeal = is_appeal;
    }
}
