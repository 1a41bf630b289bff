/*
 * Serializable bean holding a single int, rechargeTime.
 */
package com.gallania.amazing.bean;

import java.io.Serializable;

public class RechargeInfo implements Serializable {
    private int rechargeTime;

    public int getRechargeTime() {
        return this.rechargeTime;
    }

    public void setRechargeTime(int rechargeTime) {
        this.rechargeTime = rechargeTime;
    }
}
