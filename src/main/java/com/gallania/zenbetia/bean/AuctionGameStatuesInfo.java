/*
 * Describes the state of an auction game round on a machine: ids, bidding price and window, the
 * player's nickname, avatar and id, and int flags and timeouts for pacing the client. Apart from
 * isLastPlay, every field is package-private behind a getter and setter. isLastPlay is a public
 * field with no accessors and starts false on every new instance.
 */
package com.gallania.zenbetia.bean;

import java.io.Serializable;

public class AuctionGameStatuesInfo implements Serializable {
    long machine_id;
    long bidding_id;
    long product_id;
    int bidding_price;
    long bidding_start_time;
    long bidding_end_time;
    long create_time;
    String nickname;
    String headimgurl;
    long user_id;

    /**
     * is_catchin and is_play are ints used as flags; this class neither checks nor converts their
     * values.
     */
    int is_catchin;//是否上分完毕
    int is_play;//是否完成一次游戏
    /**
     * Both timeouts are ints with no unit stated in this class; the code that reads them decides
     * how to apply them.
     */
    int client_timeout;//客户端排队多长时间再开始游戏
    int client_end_timeout;//客户端游戏结束多长时间后提示结果

    /**
     * Has no getter or setter, so it is read and written directly. It is not transient, so it goes
     * through Java serialization with the rest of the object.
     */
    public boolean isLastPlay=false;//本人是否已经玩完成一次游戏


    public long getMachine_id() {
        return machine_id;
    }

    public void setMachine_id(long machine_id) {
        this.machine_id = machine_id;
    }

    public long getBidding_id() {
        return bidding_id;
    }

    public void setBidding_id(long bidding_id) {
        this.bidding_id = bidding_id;
    }

    public long getProduct_id() {
        return product_id;
    }

    public void setProduct_id(long product_id) {
        this.product_id = product_id;
    }

    public int getBidding_price() {
        return bidding_price;
    }

    public void setBidding_price(int bidding_price) {
        this.bidding_price = bidding_price;
    }

    public long getBidding_start_time() {
        return bidding_start_time;
    }

    public void setBidding_start_time(long bidding_start_time) {
        this.bidding_start_time = bidding_start_time;
    }

    public long getBidding_end_time() {
        return bidding_end_time;
    }

    public void setBidding_end_time(long bidding_end_time) {
        this.bidding_end_time = bidding_end_time;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public int getIs_catchin() {
        return is_catchin;
    }

    public void setIs_catchin(int is_catchin) {
        this.is_catchin = is_catchin;
    }

    public int getIs_play() {
        return is_play;
    }

    public void setIs_play(int is_play) {
        this.is_play = is_play;
    }

    public int getClient_end_timeout() {
        return client_end_timeout;
    }

    public void setClient_end_timeout(int client_end_timeout) {
        this.client_end_timeout = client_end_timeout;
    }

    public int getClient_timeout() {
        return client_timeout;
    }

    public void setClient_timeout(int client_timeout) {
        this.client_timeout = client_timeout;
    }
}
