/*
 * Charging order detail with ids and names, power and money totals as strings, and start, end and
 * duration as longs, beside string forms start_time and end_time.
 */
package com.melveren.yongche.model.response;

import java.io.Serializable;

/** 桩订单详情*/
@SuppressWarnings("unused")
public class ResponsePileOrderDetail implements Serializable {
	private static final long serialVersionUID = 6645090084460500944L;
	public String charging_pile_order_id;
	public String charging_order_no;
	public String charging_pile_interface_number;
	/**
	 * This is an int here, while PileEquipment holds the same key as a String, so values from the
	 * two classes need conversion before they can be compared.
	 */
	public int charging_fast_slow;
	public String charging_pile_network_name;
	public String charging_total_power;
	public String charging_total_elec_money;
	public String charging_total_sevice_money;
	public String charging_total_money;
	public String order_status;
	public String pay_money;
	public long charging_order_start_time;
	public long charging_order_end_time;
	public long charging_time;
	public String pay_method;
	public String charge_type;
	public String charging_order_equipment_sort;
	public String start_time;
	public String end_time;

}
