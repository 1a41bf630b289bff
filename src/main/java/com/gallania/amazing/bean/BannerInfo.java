/*
 * Plain getter/setter holder for four banner fields.
 */
package com.gallania.amazing.bean;

import java.io.Serializable;

/**
 * Serializable so a MainHeaderInfo, which is itself Serializable and holds a list of these, can be
 * serialized whole.
 */
public class BannerInfo implements Serializable {
    private int advid;
    private String athumb;
    private int atype;
    private String aparam;

    public int getAdvid() {
        return advid;
    }

    public void setAdvid(int advid) {
        this.advid = advid;
    }

    public String getAthumb() {
        return athumb;
    }

    public void setAthumb(String athumb) {
        this.athumb = athumb;
    }

    public int getAtype() {
        return atype;
    }

    public void setAtype(int atype) {
        this.atype = atype;
    }

    public String getAparam() {
        return aparam;
    }

    public void setAparam(String aparam) {
        this.aparam = aparam;
    }
}
