/*
 * Records one bid: the bidding user, the goods, the price, the activity's time window and the
 * creation time. It has only plain getters and setters, with ids and times as long and the price
 * as an int.
 */
package com.gallania.zenbetia.bean;

import java.io.Serializable;

public class BidResultInfo implements Serializable {
    long user_id;//竞拍用户id
    long goods_id;//竞拍商品id
    /**
     * An int, like bidding_price in the other auction types, so the value moves between them
     * without conversion.
     */
    int bidding_price;//竞拍价格
    long bidding_start_time;//竞拍活动开始时间
    long bidding_end_time;//竞拍活动结束时间
    long create_time;//创建时间

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public long getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(long goods_id) {
        this.goods_id = goods_id;
    }

    public int getBidding_price() {
        return bidding_price;
    }

    public void setBidding_price(int bidding_price) {
        this.bidding_price = bidding_price;
    }

    public long getBidding_start_time() {
        return bidding_start_time;
    }

    public void setBidding_start_time(long bidding_start_time) {
        this.bidding_start_time = bidding_start_time;
    }

    public long getBidding_end_time() {
        return bidding_end_time;
    }

    public void setBidding_end_time(long bidding_end_time) {
        this.bidding_end_time = bidding_end_time;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

}
