/*
 * A plain data holder for one shipping order and its dolls. Every field is set and read only
 * through its getter and setter, with no checks, so any value is stored as given, including null
 * strings and a null goods list. GoodsBean rows hang off the order through the goods list, and
 * both classes are Serializable so that a whole order can be serialized together.
 */
package com.gallania.zenbetia.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A shipping order: its status (0 not shipped, 1 shipped, 3 exchanged), address and dolls.
 */
public class OrderBean implements Serializable {

    /**
     * An order that was never given a status reads 0, which is the not-shipped value, because int
     * fields start at zero.
     */
    private int order_status;
    private String osn;
    private String content;
    private String aname;
    private String amobile;
    private String province;
    private String city;
    private String area;
    private String address;
    private String transportid;
    /**
     * This stays null until setGoods is called, so a freshly built order has no list at all rather
     * than an empty one.
     */
    private List<GoodsBean> goods;

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public String getOsn() {
        return osn;
    }

    public void setOsn(String osn) {
        this.osn = osn;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getTransportid() {
        return transportid;
    }

    public void setTransportid(String transportid) {
        this.transportid = transportid;
    }

    /**
     * Returns the stored list itself, so changes made through it change this order.
     */
    public List<GoodsBean> getGoods() {
        return goods;
    }

    /**
     * Keeps the caller's list by reference without copying it, and accepts null.
     */
    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    /**
     * One doll of the order.
     */
    public static class GoodsBean implements Serializable {

        /**
         * GoodsBean is static, so a row holds no hidden reference to an outer order and can be
         * serialized on its own. It must stay Serializable, or serializing an order that holds
         * goods fails.
         */
        private String pname;
        private String pthumb;
        /**
         * Held as a whole number, so a fractional price cannot be stored; it reads 0 when unset.
         */
        private int discount_price;

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public String getPthumb() {
            return pthumb;
        }

        public void setPthumb(String pthumb) {
            this.pthumb = pthumb;
        }

        public int getDiscount_price() {
            return discount_price;
        }

        public void setDiscount_price(int discount_price) {
            this.discount_price = discount_price;
        }
    }
}
