/*
 * A plain holder for a machine's player and the result of a round. uid, mId, csid, status,
 * nick_name, thumb, ban_time and addGold are each stored and returned as set, and nothing here
 * checks or derives any value.
 */
package com.zenbetia.bean;

import java.io.Serializable;

/**
 * The player of a machine and the result of a round; status 1 is a catch.
 */
public class ResultInfo implements Serializable {

    private long uid;
    private long mId;
    private long csid;
    /**
     * Any status other than 1, including the default 0, is not a catch.
     */
    private int status;
    private String nick_name;
    private String thumb;
    /**
     * An int that reads 0 when it is unset.
     */
    private int ban_time;
    /**
     * Held as a long, so values beyond the int limit still fit; it reads 0 when unset.
     */
    private long addGold;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getmId() {
        return mId;
    }

    public void setmId(long mId) {
        this.mId = mId;
    }

    public long getCsid() {
        return csid;
    }

    public void setCsid(long csid) {
        this.csid = csid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public int getBan_time() {
        return ban_time;
    }

    public void setBan_time(int ban_time) {
        this.ban_time = ban_time;
    }

    public long getAddGold() {
        return addGold;
    }

    public void setAddGold(long addGold) {
        this.addGold = addGold;
    }
}
