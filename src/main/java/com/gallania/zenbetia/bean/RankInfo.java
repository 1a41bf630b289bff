/*
 * A plain holder for one ranking row: nickname, headimgurl, a catch count and a position index.
 * Each is stored and returned as given, and the class does no ordering or validation of its own.
 */
package com.gallania.zenbetia.bean;

import java.io.Serializable;

/**
 * One row of the catch ranking.
 */
public class RankInfo implements Serializable {

    private String nickname;
    private String headimgurl;
    /**
     * Reads 0 for a row whose count was never set.
     */
    private int yes_catchin_num;
    /**
     * Nothing here derives index from yes_catchin_num; whoever fills the row must set it.
     */
    private int index;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public int getYes_catchin_num() {
        return yes_catchin_num;
    }

    public void setYes_catchin_num(int yes_catchin_num) {
        this.yes_catchin_num = yes_catchin_num;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
