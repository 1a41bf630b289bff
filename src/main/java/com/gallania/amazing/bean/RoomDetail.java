/*
 * Holds a room's settings and state as a flat set of private fields, each read and written through
 * its own getter and setter, plus two nested holders for the sharing text and for the player now
 * in the room. Nothing is computed or checked: every setter stores its argument as given.
 * Primitives start at 0, and Strings and nested objects start as null until set. Values go in only
 * through the setters and come out only through the getters, so the object carries whatever the
 * last caller put there.
 */
package com.gallania.amazing.bean;

public class RoomDetail {
    /**
     * Both ids are int here, while RoomInfo keeps its mid as a long. Moving a value from RoomInfo
     * into setMid needs an explicit narrowing cast, which drops the high bits of values above
     * Integer.MAX_VALUE.
     */
    private int cur_game_csid;
    private int mid;
    private String mparam;
    /**
     * These two timing values are Strings, unlike the int game_time below, so a caller doing
     * arithmetic must parse them and handle null when they were never set.
     */
    private String release_thing_delay;
    private String car_return_time;
    private int game_time;
    /**
     * The three speeds are independent ints with no shared bound, so a negative or zero speed is
     * stored just as readily as a positive one.
     */
    private int forward_back_speed;
    private int left_right_speed;
    private int up_down_speed;
    /**
     * The spelling carries into getLine_lenght and setLine_lenght, so a rename has to change the
     * field and both accessors together or the pair stops matching.
     */
    private int line_lenght;
    /**
     * Two separate stream URLs are held side by side, and nothing here falls back from one to the
     * other when one is null or empty.
     */
    private String play_url_stream0;
    private String play_url_stream1;
    private String im_group_id;
    private int pid;
    private String pname;
    private String size;
    private String style;
    /**
     * Prices are ints here, while RoomInfo holds its discount and original price as longs, so
     * copying between the two classes needs a cast.
     */
    private int discount_price;
    private String introdthumb;
    private int right_price;
    private int grab_price;
    /**
     * The coefficient pair is stored with no relation enforced between the price and the number.
     */
    private int coefficient_price;
    private int coefficient_number;
    /**
     * The three grab values and strong_turn_center are plain ints with no ordering checked, so
     * strong_grab need not exceed center_grab or weak_grab.
     */
    private int strong_grab;
    private int center_grab;
    private int weak_grab;
    private int strong_turn_center;
    private int prize_odds;
    /**
     * Held as one String rather than a list, so splitting it into separate ids is left to whoever
     * reads it.
     */
    private String prize_rules_ids;
    /**
     * The three countdowns are stored independently, and nothing keeps notify_pay_countdown below
     * pay_countdown or ties either one to game_countdown.
     */
    private int game_countdown;
    private int pay_countdown;
    private int notify_pay_countdown;
    private String loading_thumb;
    /**
     * The cost and the balance sit side by side but are never compared here, so the caller must
     * check whether user_gold covers need_game_gold.
     */
    private int need_game_gold;
    private int user_gold;
    /**
     * Null until set. getCur_player hands back this same reference, so changes to its public
     * fields show up through this object.
     */
    private CurPlayerBean cur_player;
    private int cur_game_timeout;
    private int share_status;
    private int recharge_id;
    private String recharge_text;
    private int recharge_gold;
    /**
     * Null until set, like cur_player, so a caller must check it before reading url, text or
     * title.
     */
    private ShareInfoBean share_info;

    public int getCur_game_csid() {
        return cur_game_csid;
    }

    /**
     * Like every setter in this class, it overwrites the field without validation, so an id of 0
     * or below is accepted.
     */
    public void setCur_game_csid(int cur_game_csid) {
        this.cur_game_csid = cur_game_csid;
    }

    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public String getMparam() {
        return mparam;
    }

    public void setMparam(String mparam) {
        this.mparam = mparam;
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

    public int getGame_time() {
        return game_time;
    }

    public void setGame_time(int game_time) {
        this.game_time = game_time;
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

    public String getPlay_url_stream0() {
        return play_url_stream0;
    }

    /**
     * A null or empty URL is stored as is, and the stream1 field is left untouched.
     */
    public void setPlay_url_stream0(String play_url_stream0) {
        this.play_url_stream0 = play_url_stream0;
    }

    public String getPlay_url_stream1() {
        return play_url_stream1;
    }

    public void setPlay_url_stream1(String play_url_stream1) {
        this.play_url_stream1 = play_url_stream1;
    }

    public String getIm_group_id() {
        return im_group_id;
    }

    public void setIm_group_id(String im_group_id) {
        this.im_group_id = im_group_id;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public int getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(int discount_price) {
        this.discount_price = discount_price;
    }

    public String getIntrodthumb() {
        return introdthumb;
    }

    public void setIntrodthumb(String introdthumb) {
        this.introdthumb = introdthumb;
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

    public String getLoading_thumb() {
        return loading_thumb;
    }

    public void setLoading_thumb(String loading_thumb) {
        this.loading_thumb = loading_thumb;
    }

    public int getNeed_game_gold() {
        return need_game_gold;
    }

    public void setNeed_game_gold(int need_game_gold) {
        this.need_game_gold = need_game_gold;
    }

    public int getUser_gold() {
        return user_gold;
    }

    public void setUser_gold(int user_gold) {
        this.user_gold = user_gold;
    }

    public CurPlayerBean getCur_player() {
        return cur_player;
    }

    public void setCur_player(CurPlayerBean cur_player) {
        this.cur_player = cur_player;
    }

    public int getCur_game_timeout() {
        return cur_game_timeout;
    }

    public void setCur_game_timeout(int cur_game_timeout) {
        this.cur_game_timeout = cur_game_timeout;
    }

    public int getShare_status() {
        return share_status;
    }

    public void setShare_status(int share_status) {
        this.share_status = share_status;
    }

    public int getRecharge_id() {
        return recharge_id;
    }

    public void setRecharge_id(int recharge_id) {
        this.recharge_id = recharge_id;
    }

    public String getRecharge_text() {
        return recharge_text;
    }

    public void setRecharge_text(String recharge_text) {
        this.recharge_text = recharge_text;
    }

    public int getRecharge_gold() {
        return recharge_gold;
    }

    public void setRecharge_gold(int recharge_gold) {
        this.recharge_gold = recharge_gold;
    }

    /**
     * Returns the stored holder itself, so setting its url, text or title changes what later reads
     * of this object see.
     */
    public ShareInfoBean getShare_info() {
        return share_info;
    }

    public void setShare_info(ShareInfoBean share_info) {
        this.share_info = share_info;
    }

    /**
     * Three Strings behind getters and setters, each null until set.
     */
    public static class ShareInfoBean {
        private String url;
        private String text;
        private String title;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }

    /**
     * Unlike ShareInfoBean, its fields are public with no accessors, so any holder of the
     * reference can change them directly. Its user_id is a long, while the outer class keeps its
     * ids as int.
     */
    public static class CurPlayerBean {
        public long user_id;
        public String headimgurl;
        public String nickname;
    }
}
