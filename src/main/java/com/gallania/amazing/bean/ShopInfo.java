/*
 * Serializable holder of four strings, name, url, thumb and priceStr, with plain getters and
 * setters. The price is kept as the text priceStr rather than a number, so it cannot be summed or
 * compared without parsing.
 */
package com.gallania.amazing.bean;

import java.io.Serializable;

/**
 * The voucher shop shown above the exchange list.
 */
public class ShopInfo implements Serializable {

    private String name;
    private String url;
    private String thumb;
    private String priceStr;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getPriceStr() {
        return priceStr;
    }

    public void setPriceStr(String priceStr) {
        this.priceStr = priceStr;
    }
}
