/*
 * Holds a booking request: the car, the current station id, and the return station's id and name.
 */
package com.melveren.yongche.model.request;

/**
 * 创建预约
 */

public class SubscribeCarOrderReq extends BaseRequest {

	private Object car_id; // 车号
	/**
	 * The name is stored alongside return_network_id, and nothing here keeps the two consistent.
	 */
	private String return_network_name; // 还车网点名称
	/**
	 * Primitive int ids default to 0 when they are not set.
	 */
	private int network_id; // 当前网点ID
	private int return_network_id; // 还车网点ID

	public Object getCar_id() {
		return car_id;
	}

	public void setCar_id(Object car_id) {
		this.car_id = car_id;
	}

	public int getNetwork_id() {
		return network_id;
	}

	public void setNetwork_id(int network_id) {
		this.network_id = network_id;
	}

	public int getReturn_network_id() {
		return return_network_id;
	}

	public void setReturn_network_id(int return_network_id) {
		this.return_network_id = return_network_id;
	}

	public String getReturn_network_name() {
		return return_network_name;
	}

	public void setReturn_network_name(String return_network_name) {
		this.return_network_name = return_network_name;
	}

}
