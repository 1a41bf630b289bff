/*
 * A serializable holder for a single whole number, user_high_bid, the saved automatic-bid ceiling,
 * with a getter and setter.
 */
package com.gallania.zenbetia.bean;

import java.io.Serializable;

/**
 * The saved automatic-bid ceiling.
 */
public class AutoBidResult implements Serializable {

    private int user_high_bid;

    public int getUser_high_bid() {
        return user_high_bid;
    }

    public void setUser_high_bid(int user_high_bid) {
        this.user_high_bid = user_high_bid;
    }
}
