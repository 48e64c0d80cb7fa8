/*
 * Holds an order's total amount split into account and gift parts, plus the order number and the
 * return station number, all kept as strings. The class is only getters and setters, so callers
 * parse the amounts themselves and must allow for returnStationSn being empty.
 */
package com.melveren.yongche.model.response;

public class OrderAmount {
	private String amount;//金额
	private String accountAmount;//充值金额
	private String subAmount;//赠送金额
	private String orderSn;//订单号
	/**网点编号（网点还车时为空）*/
	private String returnStationSn;
	
	public String getAmount() {
		return amount;
	}
	
	public void setAmount(String amount) {
		this.amount = amount;
	}
	
	public String getAccountAmount() {
		return accountAmount;
	}
	
	public void setAccountAmount(String accountAmount) {
		this.accountAmount = accountAmount;
	}
	
	public String getSubAmount() {
		return subAmount;
	}
	
	public void setSubAmount(String subAmount) {
		this.subAmount = subAmount;
	}
	
	public String getOrderSn() {
		return orderSn;
	}
	
	public void setOrderSn(String orderSn) {
		this.orderSn = orderSn;
	}
	
	public String getReturnStationSn() {
		return returnStationSn;
	}
	
	public void setReturnStationSn(String returnStationSn) {
		this.returnStationSn = returnStationSn;
	}
}
