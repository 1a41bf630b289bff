/*
 * Holds a server time as a numeric stamp plus a date string, with plain getters and setters and no
 * link kept between the two.
 */
package com.gallania.zenbetia.bean;

public class ServerTimeInfo {
    private int server_timeStamp;
    private String server_date;

    public int getServer_timeStamp() {
        return server_timeStamp;
    }

    public void setServer_timeStamp(int server_timeStamp) {
        this.server_timeStamp = server_timeStamp;
    }

    public String getServer_date() {
        return server_date;
    }

    public void setServer_date(String server_date) {
        this.server_date = server_date;
    }
}
