/*
 * A serializable holder for one home tab: its id, name, icon and the is_open_bidding flag that
 * marks the auctions tab, with getters and setters only.
 */
package com.gallania.zenbetia.bean;

import java.io.Serializable;

/**
 * A home tab: a room class, or auctions when is_open_bidding is 1.
 */
public class ClassInfo implements Serializable {

    private long id;
    private String name;
    private String icon;
    /**
     * An int flag, where 1 means auctions per the class comment. Nothing here checks it.
     */
    private int is_open_bidding;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getIs_open_bidding() {
        return is_open_bidding;
    }

    public void setIs_open_bidding(int is_open_bidding) {
        this.is_open_bidding = is_open_bidding;
    }
}
