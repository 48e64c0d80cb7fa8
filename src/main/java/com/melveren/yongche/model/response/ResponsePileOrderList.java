/*
 * One row of the charging order list; money and power are strings, and the three int fields are
 * codes noted beside each.
 */
package com.melveren.yongche.model.response;

/** 桩订单列表*/
@SuppressWarnings({"rawtypes", "RedundantSuppression"})
public class ResponsePileOrderList {

	public String charging_order_no;
	public String charging_order_start_time;
	public String charging_total_power;
	public String charging_total_money;
	public String charging_order_equipment_name;
	public int charging_order_status;//1：待付款 2：已完
	public int order_status;//0：充电订单
	public int charging_order_equipment_sort;//充电类型：1快充，0慢充

}
