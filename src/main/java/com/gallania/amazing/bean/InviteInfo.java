/*
 * Serializable record of an in_gold long and the thumb and nick_name strings, with plain getters
 * and setters. in_gold reads 0 and the strings read null until set.
 */
package com.gallania.amazing.bean;

import java.io.Serializable;

/**
 * A friend the user invited, with the gold it earned.
 */
public class InviteInfo implements Serializable {

    private long in_gold;
    private String thumb;
    private String nick_name;

    public long getIn_gold() {
        return in_gold;
    }

    public void setIn_gold(long in_gold) {
        this.in_gold = in_gold;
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
}
