/*
 * Plain holder for three fields: a long rid, a double rpay and a long rgold.
 */
package com.gallania.amazing.bean;

/**
 * Unlike the neighbouring beans it does not implement Serializable.
 */
public class GoldInfo {

    private long rid;
    private double rpay;
    private long rgold;

    public long getRid() {
        return rid;
    }

    public void setRid(long rid) {
        this.rid = rid;
    }

    public double getRpay() {
        return rpay;
    }

    public void setRpay(double rpay) {
        this.rpay = rpay;
    }

    public long getRgold() {
        return rgold;
    }

    public void setRgold(long rgold) {
        this.rgold = rgold;
    }
}
