/*
 * A plain holder that pairs a machine id mId with an int cmd, both stored and returned as set,
 * with no checks.
 */
package com.zenbetia.bean;

import java.io.Serializable;

/**
 * A machine-control signal for the machine mId.
 */
public class ContralInfo implements Serializable {

    private long mId;
    private int cmd;

    public long getmId() {
        return mId;
    }

    public void setmId(long mId) {
        this.mId = mId;
    }

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }
}
