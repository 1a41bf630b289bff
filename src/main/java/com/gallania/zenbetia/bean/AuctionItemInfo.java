/*
 * Holds one auction entry as a list item: product id and name, status flags, bid price and high
 * price, bidding window, a typed list of carousel images and a tiemLeft value. Fields are private
 * behind accessors. The nested CarouselImgBean pairs an image URL with a jump URL, and
 * AuctionDetailInfo parses its carousel JSON into the same type.
 */
package com.gallania.zenbetia.bean;

import java.io.Serializable;
import java.util.List;

public class AuctionItemInfo implements Serializable {
    private long pid;
    private int status;
    private int bidding_grab_status;
    private long bidding_id;
    private int bidding_price;
    private int bidding_high_price;
    private long bidding_start_time;
    private long bidding_end_time;
    private String pname;
    /**
     * Already a typed list here, whereas AuctionDetailInfo keeps the same data as a JSON string
     * and parses it on demand.
     */
    private List<CarouselImgBean> carousel_img;
    /**
     * Only stored and returned; nothing in this class computes it from the start or end time.
     */
    private long tiemLeft;


    public int getBidding_grab_status() {
        return bidding_grab_status;
    }

    public void setBidding_grab_status(int bidding_grab_status) {
        this.bidding_grab_status = bidding_grab_status;
    }

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public long getBidding_id() {
        return bidding_id;
    }

    /**
     * int overload; the long overload below writes the same field, and a call with an int argument
     * resolves to this one.
     */
    public void setBidding_id(int bidding_id) {
        this.bidding_id = bidding_id;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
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

    public int getBidding_price() {
        return bidding_price;
    }

    public void setBidding_price(int bidding_price) {
        this.bidding_price = bidding_price;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<CarouselImgBean> getCarousel_img() {
        return carousel_img;
    }

    public void setCarousel_img(List<CarouselImgBean> carousel_img) {
        this.carousel_img = carousel_img;
    }

    public void setBidding_id(long bidding_id) {
        this.bidding_id = bidding_id;
    }

    public long getTiemLeft() {
        return tiemLeft;
    }

    public void setTiemLeft(long tiemLeft) {
        this.tiemLeft = tiemLeft;
    }

    public int getBidding_high_price() {
        return bidding_high_price;
    }

    public void setBidding_high_price(int bidding_high_price) {
        this.bidding_high_price = bidding_high_price;
    }

    /**
     * Static nested, so instances need no enclosing AuctionItemInfo. It is Serializable, so it is
     * carried along when its holder is serialized.
     */
    public static class CarouselImgBean implements Serializable {
        private String img_url;
        private String jump_url;

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getJump_url() {
            return jump_url;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }
    }
}
