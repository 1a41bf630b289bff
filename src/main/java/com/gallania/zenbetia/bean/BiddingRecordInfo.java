/*
 * A serializable, logic-free holder for one bid or one winner's grab result: bidder nickname and
 * avatar, price, the is_play and is_catchin flags, creation time and rank, each with a getter and
 * setter.
 */
package com.gallania.zenbetia.bean;

import java.io.Serializable;

/**
 * One bid of an auction, or a winner's grab result (is_play, is_catchin).
 */
public class BiddingRecordInfo implements Serializable {

    private String nickname;
    private String headimgurl;
    private int bidding_price;
    /**
     * Kept as ints rather than booleans. The values they take are set by whatever fills the bean.
     */
    private int is_play;
    private int is_catchin;
    /**
     * A long here, whereas FinancialRecordInfo keeps its time as a String.
     */
    private long create_time;
    /**
     * The displayed rank, stored as given and not derived from bidding_price.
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

    public int getIs_play() {
        return is_play;
    }

    public void setIs_play(int is_play) {
        this.is_play = is_play;
    }

    public int getIs_catchin() {
        return is_catchin;
    }

    public void setIs_catchin(int is_catchin) {
        this.is_catchin = is_catchin;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
