/*
 * Tells the caller about a charging order: its order number, how many reservation orders are in
 * progress, and a status string. It has plain getters and setters and no logic.
 */
package com.melveren.yongche.model.response;

/**
 * 充电列表Bean
 */
public class ChargingCurrentOrder{
	private String orderSn;//充电订单号
	/**
	 * As an int it defaults to 0, so a missing count reads as none in progress.
	 */
	private int processingOrderCount;//进行中的预约单的数量 0没有 大于0有
	/**
	 * It is a String, so compare it with "1" or "0" as text.
	 */
	private String orderStatus; // 当前是1 预约否则为0

	public String getOrderSn() {
		return orderSn;
	}
	public void setOrderSn(String orderSn) {
		this.orderSn = orderSn;
	}
	public int getProcessingOrderCount() {
		return processingOrderCount;
	}
	public void setProcessingOrderCount(int processingOrderCount) {
		this.processingOrderCount = processingOrderCount;
	}
	public String getOrderStatus() {
		return orderStatus;
	}
	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}
}
