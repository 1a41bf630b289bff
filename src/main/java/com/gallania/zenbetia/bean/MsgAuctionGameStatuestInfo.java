/*
 * Has the same header fields as MsgAuctionGameResultInfo, but text holds a list of
 * AuctionGameStatuesInfo instead of a single object. There is no toString override, so printing it
 * shows Object's class-name-and-hash form. The class is not Serializable.
 */
package com.gallania.zenbetia.bean;

import java.util.List;

public class MsgAuctionGameStatuestInfo {
    String thumb_url;

    long product_id;
    long bidding_id;

    String product_title;

    List<AuctionGameStatuesInfo> text;

    public String getThumb_url() {
        return thumb_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }

    public long getProduct_id() {
        return product_id;
    }

    public void setProduct_id(long product_id) {
        this.product_id = product_id;
    }

    public long getBidding_id() {
        return bidding_id;
    }

    public void setBidding_id(long bidding_id) {
        this.bidding_id = bidding_id;
    }

    public String getProduct_title() {
        return product_title;
    }

    public void setProduct_title(String product_title) {
        this.product_title = product_title;
    }

    public List<AuctionGameStatuesInfo> getText() {
        return text;
    }

    /**
     * Stores the caller's list reference, so later changes to that list are visible through
     * getText.
     */
    public void setText(List<AuctionGameStatuesInfo> text) {
        this.text = text;
    }
}
