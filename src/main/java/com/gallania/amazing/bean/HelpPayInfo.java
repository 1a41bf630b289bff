/*
 * Serializable pair of longs, createtime and rgold, each read and written through a plain getter
 * and setter and 0 until set.
 */
package com.gallania.amazing.bean;

import java.io.Serializable;

/**
 * One help-pay record.
 */
public class HelpPayInfo implements Serializable {

    private long createtime;
    private long rgold;

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public long getRgold() {
        return rgold;
    }

    public void setRgold(long rgold) {
        this.rgold = rgold;
    }
}
