/*
 * Serializable holder of one address: the long aid and the aname, amobile, province, city, area
 * and address strings, each with a plain getter and setter. OrderInfo keeps one as a field, so
 * this class has to stay Serializable for an OrderInfo to serialize.
 */
package com.gallania.amazing.bean;

import java.io.Serializable;

/**
 * A delivery address of the user.
 */
public class AddressInfo implements Serializable {

    /**
     * Reads 0 until set, while the strings below stay null until set.
     */
    private long aid;
    private String aname;
    private String amobile;
    private String province;
    private String city;
    private String area;
    private String address;

    public long getAid() {
        return aid;
    }

    public void setAid(long aid) {
        this.aid = aid;
    }

    public String getAname() {
        return aname;
    }

    public void setAname(String aname) {
        this.aname = aname;
    }

    public String getAmobile() {
        return amobile;
    }

    public void setAmobile(String amobile) {
        this.amobile = amobile;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
