/*
 * A serializable holder for one line of the gold ledger: remarks, type, amount and time, each with
 * a getter and setter and no logic.
 */
package com.gallania.zenbetia.bean;

import java.io.Serializable;

/**
 * One gold ledger line; type 1 adds gold.
 */
public class FinancialRecordInfo implements Serializable {

    private String remarks;
    private int type;
    /**
     * The amount is a long, like the gold returned on invite activation.
     */
    private long gold;
    /**
     * Kept as a String; nothing here parses it.
     */
    private String createtime;

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getGold() {
        return gold;
    }

    public void setGold(long gold) {
        this.gold = gold;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}
