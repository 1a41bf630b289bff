/*
 * Holds the outcome of an auction game: a list of BiddingRecordInfo entries plus the last bidder's
 * id, nickname, avatar URL and winning remark. It has only accessors; the four game_over fields
 * share names and types with those in AuctionDetailInfo.
 */
package com.gallania.zenbetia.bean;

import java.io.Serializable;
import java.util.List;

public class AuctionGameResultInfo implements Serializable {
    /**
     * Stored and returned as the same reference with no copy, so a caller that changes the list
     * changes this object's data; a null stays null.
     */
    List<BiddingRecordInfo> data;

    long game_over_prize_user_id;//最后出价ID
    String game_over_prize_user_nickname;
    String game_over_prize_user_headimgurl;
    String game_over_get_think;//中奖感言


    public long getGame_over_prize_user_id() {
        return game_over_prize_user_id;
    }

    public void setGame_over_prize_user_id(long game_over_prize_user_id) {
        this.game_over_prize_user_id = game_over_prize_user_id;
    }

    public String getGame_over_prize_user_nickname() {
        return game_over_prize_user_nickname;
    }

    public void setGame_over_prize_user_nickname(String game_over_prize_user_nickname) {
        this.game_over_prize_user_nickname = game_over_prize_user_nickname;
    }

    public String getGame_over_prize_user_headimgurl() {
        return game_over_prize_user_headimgurl;
    }

    public void setGame_over_prize_user_headimgurl(String game_over_prize_user_headimgurl) {
        this.game_over_prize_user_headimgurl = game_over_prize_user_headimgurl;
    }

    public String getGame_over_get_think() {
        return game_over_get_think;
    }

    public void setGame_over_get_think(String game_over_get_think) {
        this.game_over_get_think = game_over_get_think;
    }

    public List<BiddingRecordInfo> getData() {
        return data;
    }

    public void setData(List<BiddingRecordInfo> data) {
        this.data = data;
    }
}
