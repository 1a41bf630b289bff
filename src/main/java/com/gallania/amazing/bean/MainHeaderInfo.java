/*
 * Serializable bean combining a list of BannerInfo, an array of MainPageInfo and a user_mobile
 * string.
 */
package com.gallania.amazing.bean;

import java.io.Serializable;
import java.util.List;

public class MainHeaderInfo implements Serializable {
    private List<BannerInfo> detail;
    private MainPageInfo[] list;
    private String user_mobile;

    public String getUser_mobile() {
        return user_mobile;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    /**
     * Getters and setters hand over the stored list and array references directly, so callers and
     * this object share them.
     */
    public List<BannerInfo> getDetail() {
        return detail;
    }

    public void setDetail(List<BannerInfo> detail) {
        this.detail = detail;
    }

    public MainPageInfo[] getList() {
        return list;
    }

    public void setList(MainPageInfo[] list) {
        this.list = list;
    }
}
