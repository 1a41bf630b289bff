/*
 * Serializable holder for one sign-in day: a name, a thumbnail, a gift text and a status code. It
 * has no logic; each field is read and written only through its own getter and setter.
 */
package com.gallania.amazing.bean;

import java.io.Serializable;

/**
 * One day of the 7-day sign-in; status 0 not signed, 1 can sign, 2 signed.
 */
public class SignInfo implements Serializable {

    private String name;
    private String thumb;
    private String gift;
    /**
     * Starts at 0 until it is set, which the class comment reads as not signed.
     */
    private int status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getGift() {
        return gift;
    }

    public void setGift(String gift) {
        this.gift = gift;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
