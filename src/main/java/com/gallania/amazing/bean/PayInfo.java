/*
 * Serializable holder of a token string, the longs gold and initTime, and the int time, each with
 * a plain getter and setter. Until set, the numbers read 0 and the token reads null.
 */
package com.gallania.amazing.bean;

import java.io.Serializable;

/**
 * A paid round: its game token, the gold left and the seconds to play.
 */
public class PayInfo implements Serializable {

    private String token;
    private long gold;
    private int time;
    private long initTime;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getGold() {
        return gold;
    }

    public void setGold(long gold) {
        this.gold = gold;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public long getInitTime() {
        return initTime;
    }

    public void setInitTime(long initTime) {
        this.initTime = initTime;
    }
}
