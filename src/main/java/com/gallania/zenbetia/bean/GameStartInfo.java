/*
 * Carries a flat, mutable set of values for starting a play session: user identity and balances,
 * machine motion and timing settings, pricing coefficients, grab settings, prize settings and
 * countdowns. Every field is private and has its own getter and setter that store or return the
 * value with no check or conversion. No field depends on another, so setters may be called in any
 * order. An instance on which no setter has run holds 0 in each int, null in each String and false
 * in isReGame.
 */
package com.gallania.zenbetia.bean;

import java.io.Serializable;

/**
 * The class is Serializable but declares no serial version, so the JVM computes one from the class
 * shape; adding, removing or retyping a field makes instances written earlier unreadable. There is
 * no synchronization, so sharing one instance between threads needs outside coordination.
 */
public class GameStartInfo implements Serializable{

    /**
     * user_gold and game_gold are separate ints; nothing here keeps them in step, and a setter
     * accepts negative values as readily as positive ones.
     */
    private int user_gold;
    private int user_id;
    private String nickname;
    private String headimgurl;
    /**
     * is_catchin is an int here, but MsgGameResult keeps it as a String, so moving it between the
     * two needs a conversion: Integer.parseInt("1") gives 1, and a non-numeric string throws
     * NumberFormatException.
     */
    private int is_catchin;
    private int csid;
    private int game_gold;   //游戏游戏币
    private int game_timeout;
    private int machine_id;
    /**
     * release_thing_delay and car_return_time are Strings here but ints in MsgGameResult;
     * Integer.parseInt("3") gives 3, while null or "" throws NumberFormatException.
     */
    private String release_thing_delay;
    private String car_return_time;
    private int forward_back_speed;
    private int left_right_speed;
    private int up_down_speed;
    private int line_lenght;
    private int product_id;
    private int right_price;
    private int grab_price;
    private int coefficient_price;
    private int coefficient_number;

    /**
     * The four grab settings from here down are Strings, matching GoodDetailInfo but not
     * MsgGameResult, where they are ints, so the same parse rules apply when copying.
     */
    private String strong_grab;
    private String center_grab;
    private String weak_grab;
    private String strong_turn_center;
    /**
     * The explicit false only repeats the default. Because the accessors are named isReGame and
     * setReGame, java.beans introspection reports a property named "reGame", while anything that
     * reads fields directly sees "isReGame", so name-based mapping must allow for both.
     */
    private boolean isReGame = false;
    public boolean isReGame() {
        return isReGame;
    }

    public void setReGame(boolean reGame) {
        isReGame = reGame;
    }

    /**
     * prize_odds has no range check; any int, including 0 or a negative value, is stored as given.
     */
    private int prize_odds;
    /**
     * prize_rules_ids is a String here, but GoodDetailInfo declares it as Object, so a value taken
     * from there needs a type check or toString before it can be set.
     */
    private String prize_rules_ids;

    /**
     * The three countdowns are plain ints with no unit or lower bound enforced by this class.
     */
    private int game_countdown;
    private int pay_countdown;
    private int notify_pay_countdown;


    public int getUser_gold() {
        return user_gold;
    }

    public void setUser_gold(int user_gold) {
        this.user_gold = user_gold;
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

    public int getGame_gold() {
        return game_gold;
    }

    public void setGame_gold(int game_gold) {
        this.game_gold = game_gold;
    }

    public int getGame_timeout() {
        return game_timeout;
    }

    public void setGame_timeout(int game_timeout) {
        this.game_timeout = game_timeout;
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

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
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

    public String getStrong_grab() {
        return strong_grab;
    }

    public void setStrong_grab(String strong_grab) {
        this.strong_grab = strong_grab;
    }

    public String getCenter_grab() {
        return center_grab;
    }

    public void setCenter_grab(String center_grab) {
        this.center_grab = center_grab;
    }

    public String getWeak_grab() {
        return weak_grab;
    }

    public void setWeak_grab(String weak_grab) {
        this.weak_grab = weak_grab;
    }

    public String getStrong_turn_center() {
        return strong_turn_center;
    }

    public void setStrong_turn_center(String strong_turn_center) {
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

}
