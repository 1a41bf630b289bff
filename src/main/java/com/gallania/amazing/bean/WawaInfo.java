/*
 * Serializable record of one backpack item. It holds ids, a name, a thumbnail, a note, two prices,
 * an expiry time, a bidding id and a check flag. Every field is reached only through its own
 * getter and setter, so the class itself keeps no rules between the fields.
 */
package com.gallania.amazing.bean;

import java.io.Serializable;

/**
 * A doll in the user's backpack, or a voucher.
 */
public class WawaInfo implements Serializable {

    private long cid;
    private long pid;
    private long csid;
    private String pname;
    private String pthumb;
    private String note;
    /**
     * An int, while pgold below is a long, so only pgold can hold values above Integer.MAX_VALUE.
     */
    private int discount_price;
    private long pgold;
    /**
     * Stored as a long; nothing in this class compares it with the clock.
     */
    private long expire_time;
    private long bidding_id;
    /**
     * The only boolean field; it starts false, and its getter follows the isX form rather than
     * getX.
     */
    private boolean check;

    public long getCid() {
        return cid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public long getCsid() {
        return csid;
    }

    public void setCsid(long csid) {
        this.csid = csid;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getPthumb() {
        return pthumb;
    }

    public void setPthumb(String pthumb) {
        this.pthumb = pthumb;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(int discount_price) {
        this.discount_price = discount_price;
    }

    public long getPgold() {
        return pgold;
    }

    public void setPgold(long pgold) {
        this.pgold = pgold;
    }

    public long getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(long expire_time) {
        this.expire_time = expire_time;
    }

    public long getBidding_id() {
        return bidding_id;
    }

    public void setBidding_id(long bidding_id) {
        this.bidding_id = bidding_id;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
