package com.gallania.zenbetia.bean;

/**
 * The auction-start notice sent to everyone (IM 999000).
 */
public class GlobalMsgInfo extends MsgBidBaseInfo {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
