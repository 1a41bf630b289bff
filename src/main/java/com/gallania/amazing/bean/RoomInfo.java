/*
 * Holds the state of one room for display and bidding: prices, the current player, sharing data,
 * stream addresses, images, and two lists of bid and auction records, each behind a getter and
 * setter. Only getMprice computes anything, choosing between the discount and the original price.
 * The class is Serializable, so the whole object, including its lists and nested objects, can be
 * written with Java serialization.
 */
package com.gallania.amazing.bean;

import com.gallania.zenbetia.bean.AuctionGameStatuesInfo;
import com.gallania.zenbetia.bean.BiddingRecordInfo;
import com.zenbetia.bean.ResultInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization walks every non-null field. Each object held in cur_player, share_info,
 * share_msg and the two record lists must itself be Serializable, or writing this object throws
 * NotSerializableException.
 */
public class RoomInfo implements Serializable {
    private long mid;
    /**
     * getMprice treats exactly 0 here as no discount, so a stored 0 makes the original price show
     * through.
     */
    private long mdiscount;//优惠价
    private long mprice;//原价
    private int right_price;//对中奖励
    private int grab_price;//陪玩价格

    public String getIm_group_id() {
        return im_group_id;
    }

    public void setIm_group_id(String im_group_id) {
        this.im_group_id = im_group_id;
    }

    private int mstatus;

    private String pthumb;
    private String pname;
    private String mparam;//视频房间信息
    private ResultInfo cur_player;//正在游戏的玩家信息
    private ShareInfo share_info;
    private ShareInfo share_msg;//分享的信息
    private int share_status;//分享状态

    private long count;

    public long getMdiscount() {
        return mdiscount;
    }

    public void setMdiscount(long mdiscount) {
        this.mdiscount = mdiscount;
    }

    private List<String> thumb;//主图
    private List<String> thumb_list;//静态图片切换播放组

    public String getStreamTx0() {
        return streamTx0;
    }

    public void setStreamTx0(String streamTx0) {
        this.streamTx0 = streamTx0;
    }

    /**
     * Starts as an empty string rather than null, unlike the other String fields, so a caller can
     * read it without a null check until something sets it to null.
     */
    private String streamTx0 = "";

    public String getStreamTx1() {
        return streamTx1;
    }

    public void setStreamTx1(String streamTx1) {
        this.streamTx1 = streamTx1;
    }

    private String streamTx1 = "";

    private long usergold;//用户金币
    private int keeystatus;//钥匙
    private long bid;//当前中标人ID
    private String im_group_id;

    public long getBid() {
        return bid;
    }

    public void setBid(long bid) {
        this.bid = bid;
    }

    /**
     * Both lists are null until set, so callers iterating them must check first.
     */
    private List<BiddingRecordInfo> record;
    private List<AuctionGameStatuesInfo> auctionGameStatuesInfos;//竞拍记录

    public List<AuctionGameStatuesInfo> getAuctionGameStatuesInfos() {
        return auctionGameStatuesInfos;
    }

    public void setAuctionGameStatuesInfos(List<AuctionGameStatuesInfo> auctionGameStatuesInfos) {
        this.auctionGameStatuesInfos = auctionGameStatuesInfos;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public int getKeeystatus() {
        return keeystatus;
    }

    public void setKeeystatus(int keeystatus) {
        this.keeystatus = keeystatus;
    }

    public List<BiddingRecordInfo> getRecord() {
        return record;
    }

    public void setRecord(List<BiddingRecordInfo> record) {
        this.record = record;
    }

    public int getShare_status() {
        return share_status;
    }

    public void setShare_status(int share_status) {
        this.share_status = share_status;
    }

    public ShareInfo getShare_msg() {
        return share_msg;
    }

    public void setShare_msg(ShareInfo share_msg) {
        this.share_msg = share_msg;
    }

    public long getUsergold() {
        return usergold;
    }

    public void setUsergold(long usergold) {
        this.usergold = usergold;
    }

    public ShareInfo getShare_info() {
        return share_info;
    }

    public void setShare_info(ShareInfo share_info) {
        this.share_info = share_info;
    }

    public ResultInfo getCur_player() {
        return cur_player;
    }

    public void setCur_player(ResultInfo cur_player) {
        this.cur_player = cur_player;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * object's contents.
     */
    public List<String> getThumb() {
        return thumb;
    }

    public void setThumb(List<String> thumb) {
        this.thumb = thumb;
    }

    public List<String> getThumb_list() {
        return thumb_list;
    }

    public void setThumb_list(List<String> thumb_list) {
        this.thumb_list = thumb_list;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public String getMparam() {
        return mparam;
    }

    public void setMparam(String mparam) {
        this.mparam = mparam;
    }

    public long getMid() {
        return mid;
    }

    public void setMid(long mid) {
        this.mid = mid;
    }

    /**
     * Returns the discount when it is non-zero and the original price otherwise. With mprice 100
     * and mdiscount 80 it gives 80, and with mdiscount 0 it gives 100. Because of this, a value
     * passed to setMprice is not always what this returns.
     */
    public long getMprice() {
        return mdiscount == 0 ? mprice : mdiscount;
    }

    public void setMprice(long mprice) {
        this.mprice = mprice;
    }

    public int getMstatus() {
        return mstatus;
    }

    public void setMstatus(int mstatus) {
        this.mstatus = mstatus;
    }

    public String getPthumb() {
        return pthumb;
    }

    public void setPthumb(String pthumb) {
        this.pthumb = pthumb;
    }

    public int getRight_price() {
        return right_price;
    }

    public void setRight_price(int right_price) {
        this.right_price = right_price;
    }

    public int getGrab_price() {
        return grab_price;
    }

    public void setGrab_price(int grab_price) {
        this.grab_price = grab_price;
    }
}
