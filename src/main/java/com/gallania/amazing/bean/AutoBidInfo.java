/*
 * Serializable holder of one int, user_high_bid, read and written through its getter and setter
 * and 0 until set.
 */
package com.gallania.amazing.bean;

import java.io.Serializable;

/**
 * The user's automatic-bid ceiling on one auction.
 */
public class AutoBidInfo implements Serializable {

    private int user_high_bid;

    public int getUser_high_bid() {
        return user_high_bid;
    }

    public void setUser_high_bid(int user_high_bid) {
        this.user_high_bid = user_high_bid;
    }
}
