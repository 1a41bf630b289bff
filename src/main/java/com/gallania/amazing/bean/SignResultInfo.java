/*
 * Serializable holder for what one sign-in returns: a gold amount, a thumbnail and a message, each
 * with a plain getter and setter.
 */
package com.gallania.amazing.bean;

import java.io.Serializable;

/**
 * The reward of a sign-in.
 */
public class SignResultInfo implements Serializable {

    /**
     * Kept as a long, so amounts beyond the int range still fit.
     */
    private long gold;
    private String thumb;
    private String msg;

    public long getGold() {
        return gold;
    }

    public void setGold(long gold) {
        this.gold = gold;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
