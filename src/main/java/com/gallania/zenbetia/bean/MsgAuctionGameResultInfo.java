/*
 * Message body made of a thumbnail url, product and bidding ids, a product title and one
 * AuctionGameResultInfo under text. toString renders all five fields for printing. Unlike the
 * beans here that implement Serializable, this class does not, and its fields are package-private,
 * so code in the same package can reach them without the accessors.
 */
package com.gallania.zenbetia.bean;

public class MsgAuctionGameResultInfo {
    String thumb_url;

    /**
     * The ids are longs here but ints in MsgGameResult; narrowing with a cast keeps only the low
     * 32 bits.
     */
    long product_id;
    long bidding_id;

    String product_title;

    AuctionGameResultInfo text;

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

    public AuctionGameResultInfo getText() {
        return text;
    }

    public void setText(AuctionGameResultInfo text) {
        this.text = text;
    }

    @Override
    public String toString() {
        // Built by string concatenation, so a null prints as null and text prints through its own
        // toString. For example, thumb_url "a.png", ids 5 and 7, a null title and a null text give
        // MsgAuctionGameResultInfo{thumb_url='a.png', product_id=5, bidding_id=7,
        // product_title='null', text=null}.
        return "MsgAuctionGameResultInfo{" +
                "thumb_url='" + thumb_url + '\'' +
                ", product_id=" + product_id +
                ", bidding_id=" + bidding_id +
                ", product_title='" + product_title + '\'' +
                ", text=" + text +
                '}';
    }
}
