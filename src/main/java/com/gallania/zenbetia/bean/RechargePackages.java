/*
 * Describes one recharge package as plain fields with unchecked getters and setters; the inline
 * notes on each field record the value codes and sample values. The class does no parsing: the
 * prize text and the activity dates stay as raw Strings, and ints default to 0 when unset.
 */
package com.gallania.zenbetia.bean;

/**
 * 充值套餐
 */

public class RechargePackages{
    /**
     * Defaults to 0 until setId is called, which cannot be told apart from a real id of 0.
     */
    private int id;
    private String name; //":"6000金币30秒",充值描述名称\
    private int recharge_type; //":1,1人民币,0游戏币
    private int recharge_money; //":1,
    private int recharge_get; //":30,充值所以获得数量
    private int get_type; //":1,购买获得类型，1游戏币，2盈币
    /**
     * Raw JSON text as in the sample; reading the bonus amount needs a JSON parse by the caller,
     * and the value is null when never set.
     */
    private String get_prizes; //":"{\"youbi\":500}",额外赠送的盈币
    /**
     * Both activity dates stay as text in the sample's format; compare or check them only after
     * parsing, since the class never validates them.
     */
    private String operate_recharge_activity_start_date ; //":"2018-01-09 00:00:00",操作游币类型专享活动开始时间 - 操作游币活动
    private String operate_recharge_activity_end_date ; //":"2018-01-09 00:00:00",操作游币类型专享活动结束时间 - 操作游币活动
    private int operate_recharge_share_times ;// 操作游币类型专享活动，分享次数
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRecharge_type() {
        return recharge_type;
    }

    public void setRecharge_type(int recharge_type) {
        this.recharge_type = recharge_type;
    }

    public int getRecharge_money() {
        return recharge_money;
    }

    public void setRecharge_money(int recharge_money) {
        this.recharge_money = recharge_money;
    }

    public int getRecharge_get() {
        return recharge_get;
    }

    public void setRecharge_get(int recharge_get) {
        this.recharge_get = recharge_get;
    }

    public int getGet_type() {
        return get_type;
    }

    public void setGet_type(int get_type) {
        this.get_type = get_type;
    }

    public String getGet_prizes() {
        return get_prizes;
    }

    public void setGet_prizes(String get_prizes) {
        this.get_prizes = get_prizes;
    }


    public String getOperate_recharge_activity_start_date() {
        return operate_recharge_activity_start_date;
    }

    public void setOperate_recharge_activity_start_date(String operate_recharge_activity_start_date) {
        this.operate_recharge_activity_start_date = operate_recharge_activity_start_date;
    }

    public String getOperate_recharge_activity_end_date() {
        return operate_recharge_activity_end_date;
    }

    public void setOperate_recharge_activity_end_date(String operate_recharge_activity_end_date) {
        this.operate_recharge_activity_end_date = operate_recharge_activity_end_date;
    }

    public int getOperate_recharge_share_times() {
        return operate_recharge_share_times;
    }

    /**
     * Stores the count as given; nothing here stops a negative value.
     */
    public void setOperate_recharge_share_times(int operate_recharge_share_times) {
        this.operate_recharge_share_times = operate_recharge_share_times;
    }
}
