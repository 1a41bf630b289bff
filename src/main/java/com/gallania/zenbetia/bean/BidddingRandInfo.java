/*
 * A serializable, logic-free holder for one ranked bidder: nickname, avatar URL, bid price and
 * displayed rank, each with a getter and setter.
 */
package com.gallania.zenbetia.bean;

import java.io.Serializable;

/**
 * One of the top bidders of an auction; index is the rank shown.
 */
public class BidddingRandInfo implements Serializable {

    private String nickname;
    private String headimgurl;
    /**
     * A whole-number price, typed as in BiddingRecordInfo and MsgBidRankSubInfo.
     */
    private int bidding_price;
    /**
     * The rank is stored as given; nothing here derives it from the price.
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

    public int getBidding_price() {
        return bidding_price;
    }

    public void setBidding_price(int bidding_price) {
        this.bidding_price = bidding_price;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
