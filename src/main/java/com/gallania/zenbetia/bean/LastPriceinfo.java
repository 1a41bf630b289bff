/*
 * Serializable record of one bidding entry: machine, bidding, product and user ids, a bid price
 * and three time values. Each field is an int that is read and written through a plain accessor
 * pair with no checks.
 */
package com.gallania.zenbetia.bean;

import java.io.Serializable;

public class LastPriceinfo implements Serializable {

	private int machine_id;
	private int bidding_id;
	private int product_id;
	private int user_id;
	private int bidding_price;
	/**
	 * The three time values are ints, so nothing above 2147483647 fits. No ordering is enforced,
	 * so an end time earlier than the start time is accepted.
	 */
	private int bidding_start_time;
	private int bidding_end_time;
	private int create_time;

	public int getMachine_id() {
		return machine_id;
	}

	public void setMachine_id(int machine_id) {
		this.machine_id = machine_id;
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

	public int getUser_id() {
		return user_id;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	public int getBidding_price() {
		return bidding_price;
	}

	public void setBidding_price(int bidding_price) {
		this.bidding_price = bidding_price;
	}

	public int getBidding_start_time() {
		return bidding_start_time;
	}

	public void setBidding_start_time(int bidding_start_time) {
		this.bidding_start_time = bidding_start_time;
	}

	public int getBidding_end_time() {
		return bidding_end_time;
	}

	public void setBidding_end_time(int bidding_end_time) {
		this.bidding_end_time = bidding_end_time;
	}

	public int getCreate_time() {
		return create_time;
	}

	public void setCreate_time(int create_time) {
		this.create_time = create_time;
	}
}
