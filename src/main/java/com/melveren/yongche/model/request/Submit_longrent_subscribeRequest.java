/*
 * Holds the fields of a long-term rental booking: station, car model, term, take date, salesperson
 * code and channel transaction number, as the field comments say.
 */
package com.melveren.yongche.model.request;

/**
 * 长租预约
 */

public class Submit_longrent_subscribeRequest extends BaseRequest {

	/**
	 * A primitive int, so an unset station id is 0 rather than null.
	 */
	private int network_id; // 网点ID

	/**
	 * Object-typed fields accept a value of any type; nothing in this class converts or checks
	 * them.
	 */
	private Object car_genre_id; // 车型Id

	private Object tenancy_type; // 租期
	private Object take_date; // 取车日期
	private Object salesman_code; // 业务员编号

	/**
	 * 渠道交易号
	 */
	private Object subscribe_id; 

	public int getNetwork_id() {
		return network_id;
	}

	public void setNetwork_id(int network_id) {
		this.network_id = network_id;
	}

	public Object getCar_genre_id() {
		return car_genre_id;
	}

	public void setCar_genre_id(Object car_genre_id) {
		this.car_genre_id = car_genre_id;
	}

	public Object getTenancy_type() {
		return tenancy_type;
	}

	public void setTenancy_type(Object tenancy_type) {
		this.tenancy_type = tenancy_type;
	}

	public Object getTake_date() {
		return take_date;
	}

	public void setTake_date(Object take_date) {
		this.take_date = take_date;
	}

	public Object getSalesman_code() {
		return salesman_code;
	}

	public void setSalesman_code(Object salesman_code) {
		this.salesman_code = salesman_code;
	}

	public Object getSubscribe_id() {
		return subscribe_id;
	}

	public void setSubscribe_id(Object subscribe_id) {
		this.subscribe_id = subscribe_id;
	}

}
