/*
 * Plain mutable record whose fields fall into machine identifiers and motion timings, product
 * identity and pricing, grab settings, prize settings and countdowns. Each field has its own
 * getter and setter that pass the value through unchanged. Many field names match GameStartInfo,
 * but several types differ, so moving values between the two beans is not a straight field copy.
 * The need_game_gold accessors sit at the end of the class rather than beside the field.
 */
package com.gallania.zenbetia.bean;

import java.io.Serializable;

/**
 * Serializable with no declared serial version, so the computed one changes whenever fields are
 * added, removed or retyped, and instances written before such a change can no longer be read.
 */
public class GoodDetailInfo implements Serializable{

    private String im_group_id;
    private int mid;
    private String mparam;
	    
    /**
     * Both timing fields are Strings, like GameStartInfo, whereas MsgGameResult holds them as
     * ints; parsing is needed in that direction, and it fails on null or non-numeric text.
     */
    private String release_thing_delay;
    private String car_return_time;
    /**
     * game_time is an int; this class has no field named game_timeout, so a name-based copy into
     * GameStartInfo leaves game_timeout at its default 0.
     */
    private int game_time;
    private int forward_back_speed;
    private int left_right_speed;
    private int up_down_speed;
    private int line_lenght;
	    
   	private int pid;
    private String pname;
	private String size;
	private String style;
	/**
	 * need_game_gold and discount_price are ints, so a fractional amount cannot be stored, and
	 * nothing ties either value to the other price fields.
	 */
	private int need_game_gold;
	private int discount_price; 
	private String introdthumb;


	/**
	 * The four price and coefficient fields have the same names and int types as in GameStartInfo
	 * and MsgGameResult, so they can be copied across directly.
	 */
	private int right_price;
   	private int grab_price;
   	private int coefficient_price;
   	private int coefficient_number;
	/**
	 * The grab settings are Strings here, as in GameStartInfo, but ints in MsgGameResult.
	 */
	private String strong_grab;
	private String center_grab;
	private String weak_grab;
	private String strong_turn_center;
	private int prize_odds;
	/**
	 * Declared as Object, unlike the String in GameStartInfo and MsgGameResult, so whatever was
	 * stored comes back untyped. A caller must test it with instanceof before casting; a wrong
	 * cast throws ClassCastException.
	 */
	private Object prize_rules_ids;
	/**
	 * Countdown values are plain ints with no bound; zero or negative values are stored as given.
	 */
	private int game_countdown;
	private int pay_countdown;
	private int notify_pay_countdown;

	public String getIm_group_id() {
		return im_group_id;
	}

	public void setIm_group_id(String im_group_id) {
		this.im_group_id = im_group_id;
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

	public Object getPrize_rules_ids() {
		return prize_rules_ids;
	}

	public void setPrize_rules_ids(Object prize_rules_ids) {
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

	/**
	 * Accessors for need_game_gold, kept apart from the field but behaving like every other pair.
	 */
	public int getNeed_game_gold() {
		return need_game_gold;
	}

	public void setNeed_game_gold(int need_game_gold) {
		this.need_game_gold = need_game_gold;
	}
}
