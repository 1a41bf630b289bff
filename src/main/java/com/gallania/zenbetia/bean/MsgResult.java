/*
 * Carries one message's worth of values as plain mutable fields, each read and written through a
 * matching getter and setter that neither checks nor converts anything. No field depends on
 * another inside the class, so any rule between them, such as how a countdown relates to a
 * timeout, is kept by the code that fills or reads the object. An instance that was never filled
 * reports 0 for every int and null for every String, so a caller cannot tell an unset number from
 * a real zero.
 */
package com.gallania.zenbetia.bean;

/**
 * Has only the implicit no-argument constructor, so values arrive solely through the setters after
 * construction.
 */
public class MsgResult {
    /**
     * Ids are held as int, so values beyond Integer.MAX_VALUE cannot be represented here.
     */
    private int bidding_id;
    private int product_id;
    private String product_title;
    private int user_id;
    private String nickname;
    private String headimgurl;
    /**
     * An int rather than a boolean, so any number is accepted and stored; the class gives no
     * meaning to particular values.
     */
    private int is_catchin;
    private int csid;
    private int game_timeout;
    private int game_gold;
    private int machine_id;
    /**
     * This and car_return_time are kept as text while the neighbouring numeric settings are int,
     * so a caller needing a number must parse it and handle null or non-numeric text itself.
     */
    private String release_thing_delay;
    private String car_return_time;
    private int forward_back_speed;
    private int left_right_speed;
    private int up_down_speed;
    /**
     * The accessor names repeat this field's spelling exactly; renaming one without the others
     * leaves getter, setter and field out of step.
     */
    private int line_lenght;
    private int right_price;
    private int grab_price;
    private int coefficient_price;
    private int coefficient_number;
    private int strong_grab;
    private int center_grab;
    private int weak_grab;
    private int strong_turn_center;
    private int prize_odds;
    /**
     * A single String, never split or parsed by this class; whatever format it carries is set by
     * whoever fills it.
     */
    private String prize_rules_ids;
    /**
     * The three countdown values are independent ints; nothing here orders them or rejects
     * negatives.
     */
    private int game_countdown;
    private int pay_countdown;
    private int notify_pay_countdown;
    private int machine_version;
    /**
     * Stored as given with no URL check, so it may be null or any text.
     */
    private String machine_version_update_url;
    private String text;
    private String thumb_url;

    /**
     * Accessors for thumb_url come first although the field is declared last; member order has no
     * effect on behaviour.
     */
    public String getThumb_url() {
        return thumb_url;
    }

    /**
     * Like every setter here, overwrites the previous value with no validation, so null is
     * accepted.
     */
    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }

    public int getBidding_id() {
        return bidding_id;
    }

    public void setBidding_id(int bidding_id) {
        this.bidding_id = bidding_id;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public String getProduct_title() {
        return product_title;
    }

    public void setProduct_title(String product_title) {
        this.product_title = product_title;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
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

    public int getIs_catchin() {
        return is_catchin;
    }

    public void setIs_catchin(int is_catchin) {
        this.is_catchin = is_catchin;
    }

    public int getCsid() {
        return csid;
    }

    public void setCsid(int csid) {
        this.csid = csid;
    }

    public int getGame_timeout() {
        return game_timeout;
    }

    public void setGame_timeout(int game_timeout) {
        this.game_timeout = game_timeout;
    }

    public int getGame_gold() {
        return game_gold;
    }

    public void setGame_gold(int game_gold) {
        this.game_gold = game_gold;
    }

    public int getMachine_id() {
        return machine_id;
    }

    public void setMachine_id(int machine_id) {
        this.machine_id = machine_id;
    }

    public String getRelease_thing_delay() {
        return release_thing_delay;
    }

    public void setRelease_thing_delay(String release_thing_delay) {
        this.release_thing_delay = release_thing_delay;
    }

    public String getCar_return_time() {
        return car_return_time;
    }

    public void setCar_return_time(String car_return_time) {
        this.car_return_time = car_return_time;
    }

    public int getForward_back_speed() {
        return forward_back_speed;
    }

    public void setForward_back_speed(int forward_back_speed) {
        this.forward_back_speed = forward_back_speed;
    }

    public int getLeft_right_speed() {
        return left_right_speed;
    }

    public void setLeft_right_speed(int left_right_speed) {
        this.left_right_speed = left_right_speed;
    }

    public int getUp_down_speed() {
        return up_down_speed;
    }

    public void setUp_down_speed(int up_down_speed) {
        this.up_down_speed = up_down_speed;
    }

    public int getLine_lenght() {
        return line_lenght;
    }

    public void setLine_lenght(int line_lenght) {
        this.line_lenght = line_lenght;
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

    public int getCoefficient_price() {
        return coefficient_price;
    }

    public void setCoefficient_price(int coefficient_price) {
        this.coefficient_price = coefficient_price;
    }

    public int getCoefficient_number() {
        return coefficient_number;
    }

    public void setCoefficient_number(int coefficient_number) {
        this.coefficient_number = coefficient_number;
    }

    public int getStrong_grab() {
        return strong_grab;
    }

    public void setStrong_grab(int strong_grab) {
        this.strong_grab = strong_grab;
    }

    public int getCenter_grab() {
        return center_grab;
    }

    public void setCenter_grab(int center_grab) {
        this.center_grab = center_grab;
    }

    public int getWeak_grab() {
        return weak_grab;
    }

    public void setWeak_grab(int weak_grab) {
        this.weak_grab = weak_grab;
    }

    public int getStrong_turn_center() {
        return strong_turn_center;
    }

    public void setStrong_turn_center(int strong_turn_center) {
        this.strong_turn_center = strong_turn_center;
    }

    public int getPrize_odds() {
        return prize_odds;
    }

    public void setPrize_odds(int prize_odds) {
        this.prize_odds = prize_odds;
    }

    public String getPrize_rules_ids() {
        return prize_rules_ids;
    }

    public void setPrize_rules_ids(String prize_rules_ids) {
        this.prize_rules_ids = prize_rules_ids;
    }

    public int getGame_countdown() {
        return game_countdown;
    }

    public void setGame_countdown(int game_countdown) {
        this.game_countdown = game_countdown;
    }

    public int getPay_countdown() {
        return pay_countdown;
    }

    public void setPay_countdown(int pay_countdown) {
        this.pay_countdown = pay_countdown;
    }

    public int getNotify_pay_countdown() {
        return notify_pay_countdown;
    }

    public void setNotify_pay_countdown(int notify_pay_countdown) {
        this.notify_pay_countdown = notify_pay_countdown;
    }

    public int getMachine_version() {
        return machine_version;
    }

    public void setMachine_version(int machine_version) {
        this.machine_version = machine_version;
    }

    public String getMachine_version_update_url() {
        return machine_version_update_url;
    }

    public void setMachine_version_update_url(String machine_version_update_url) {
        this.machine_version_update_url = machine_version_update_url;
    }

    public String getText() {
        return text;
    }

    /**
     * Replaces the text unchanged; passing null makes getText return null rather than an empty
     * string.
     */
    public void setText(String text) {
        this.text = text;
    }
}
