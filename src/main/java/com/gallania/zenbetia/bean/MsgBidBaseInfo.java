/*
 * Base of the auction IM message beans. It carries the auction's thumbnail URL, product title and
 * bidding_id. Subclasses add a text field of their own type: a String in GlobalMsgInfo and a
 * ranking list in MsgBidRankInfo.
 */
package com.gallania.zenbetia.bean;

import java.io.Serializable;

/**
 * The auction named by an auction IM message.
 */
public class MsgBidBaseInfo implements Serializable {

    private String thumb_url;
    private String product_title;
    /**
     * The auction's id as a long, like the class ids in ClassInfo.
     */
    private long bidding_id;

    public String getThumb_url() {
        return thumb_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }

    public String getProduct_title() {
        return product_title;
    }

    public void setProduct_title(String product_title) {
        this.product_title = product_title;
    }

    public long getBidding_id() {
        return bidding_id;
    }

    public void setBidding_id(long bidding_id) {
        this.bidding_id = bidding_id;
    }
}
