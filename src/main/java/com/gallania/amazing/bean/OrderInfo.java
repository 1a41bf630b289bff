/*
 * Serializable order record: the osn, express, transportid and note strings, the type and status
 * ints, a long price, one AddressInfo, and a list of WawaInfo in child. Each has a plain getter
 * and setter with no checks, and the numbers read 0 until set.
 */
package com.gallania.amazing.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An order of the older order list: the dolls it holds and where they go.
 */
public class OrderInfo implements Serializable {

    private String osn;
    private int type;
    private int status;
    private String express;
    private String transportid;
    private String note;
    private long price;
    /**
     * Serialized along with the order, so AddressInfo has to stay Serializable.
     */
    private AddressInfo address;
    /**
     * The field is declared as List, which is not Serializable itself. Serializing an order needs
     * the actual list and each of its elements to be serializable, and the getter returns the
     * stored list itself.
     */
    private List<WawaInfo> child;

    public String getOsn() {
        return osn;
    }

    public void setOsn(String osn) {
        this.osn = osn;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getExpress() {
        return express;
    }

    public void setExpress(String express) {
        this.express = express;
    }

    public String getTransportid() {
        return transportid;
    }

    public void setTransportid(String transportid) {
        this.transportid = transportid;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public AddressInfo getAddress() {
        return address;
    }

    public void setAddress(AddressInfo address) {
        this.address = address;
    }

    public List<WawaInfo> getChild() {
        return child;
    }

    public void setChild(List<WawaInfo> child) {
        this.child = child;
    }
}
