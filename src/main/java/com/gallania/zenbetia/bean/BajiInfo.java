/*
 * Holds a target time and a game token and can render itself as JSON with Gson.
 */
package com.gallania.zenbetia.bean;

import com.google.gson.Gson;

import java.io.Serializable;

public class BajiInfo implements Serializable {
    //后台目标时间
    private int bajiTime = 15;//默认15
    private String gameToken;

    public int getBajiTime() {
        return bajiTime;
    }

    public void setBajiTime(int bajiTime) {
        this.bajiTime = bajiTime;
    }

    public String getGameToken() {
        return gameToken;
    }

    public void setGameToken(String gameToken) {
        this.gameToken = gameToken;
    }

    /**
     * Builds a fresh Gson on each call and serializes both fields, so bajiTime appears as 15 when
     * it was never set.
     */
    public String toJsonStr() {
        return new Gson().toJson(this);
    }

}
