/*
 * Summarises a user's current short-term order state in one Serializable object. It holds a raw
 * order string, a long-rent reservation, a short-rent reservation, a standard order, and an int
 * type that says which one applies. The int constants give names to the values of that type.
 */
package com.melveren.yongche.model.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CurrentOrder implements Serializable {
	/**
	 * These constants match orderType: NO_ORDER_CODE is 0, SUBSCRIBE_CODE is 1 and OODER_CODE is
	 * 2. Compare getOrderType() against them, not against bare literals.
	 */
	public static final int NO_ORDER_CODE=0;
	public static final int OODER_CODE=2;
	public static final int SUBSCRIBE_CODE=1;
	private static final long serialVersionUID = 5721961501076435629L;

	/**
	 * The JSON key userOrderInfo fills this field, and the value is kept as a raw String, not
	 * parsed into an object.
	 */
	@JSONField(name = "userOrderInfo")
	@SerializedName("userOrderInfo")
	private String  shortTimeOrderString;

	/**
	 * "longrentSubscribe" : {} 长期预约的数据
	 */
	@JSONField(name = "longrentSubscribe")
	@SerializedName("longrentSubscribe")
	private LongRentSubscribeBean longRentSubscribe;


	/**
	 * "subscribeOrder" : {} 短租预约的数据
	 */
	private SubscribeOrderInfo subscribeOrder;
	/**
	 * It has no annotation, so parsers that map by field name look for the key standardOrder.
	 */
	private  StandardOrderInfo standardOrder;

	/**
	 * {@link #orderType}订单类型 0 表示没有短租的订单,1表示预约，2表示正常订单
	 */
	private int orderType;
	/**
	 * These accessors are named ShortTime...Info, but the fields are subscribeOrder and
	 * standardOrder. Only the field names line up with the JSON keys noted above.
	 */
	public void setShortTimeSubscribeOrderInfo(SubscribeOrderInfo subscribeOrderInfo) {
		this.subscribeOrder = subscribeOrderInfo;
	}

	public SubscribeOrderInfo getShortTimeSubscribeOrderInfo() {
		return subscribeOrder;
	}

	public void setShortTimeStandardOrderInfo(StandardOrderInfo standardOrderInfo) {
		this.standardOrder = standardOrderInfo;
	}

	public StandardOrderInfo getShortTimeStandardOrderInfo() {
		return standardOrder;
	}
	public int getOrderType() {
		return orderType;
	}
	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	public String getShortTimeOrderString() {
		return shortTimeOrderString;
	}

	public void setShortTimeOrderString(String shortTimeOrderString) {
		this.shortTimeOrderString = shortTimeOrderString;
	}

	public LongRentSubscribeBean getLongRentSubscribe() {
		return longRentSubscribe;
	}

	public void setLongRentSubscribe(LongRentSubscribeBean longRentSubscribe) {
		this.longRentSubscribe = longRentSubscribe;
	}
}
