/*
 * Extends MsgBidBaseInfo so that text holds a list of MsgBidRankSubInfo entries, where
 * GlobalMsgInfo holds a plain String under the same name.
 */
package com.gallania.zenbetia.bean;

import java.util.List;

/**
 * An auction's bidder ranking (IM 999002/999003/999004).
 */
public class MsgBidRankInfo extends MsgBidBaseInfo {

    /**
     * May be null when no ranking is set; the getter returns it as is.
     */
    private List<MsgBidRankSubInfo> text;

    public List<MsgBidRankSubInfo> getText() {
        return text;
    }

    public void setText(List<MsgBidRankSubInfo> text) {
        this.text = text;
    }
}
