/*
 * Carries the values for returning a rented car: the user, a return type, the order, and one
 * string per photo position. These are the same photo fields as SLRentStartRequest, plus frontRow
 * and backRow. All fields are Strings with plain accessors and no checks, so any field left unset
 * stays null.
 */
package com.melveren.yongche.model.request;

public class SLRentReturnRequest extends BaseRequest {
	
	private String userId;
	/**
	 * A free-form string; this class defines and checks no allowed values.
	 */
	private String returnType;
	private String orderSn;
	private String leftFront;
	private String rightFront;
	private String centerBack;
	private String frontRow;
	private String backRow;
	private String other;
	
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getReturnType() {
		return returnType;
	}
	public void setReturnType(String returnType) {
		this.returnType = returnType;
	}
	public String getOrderSn() {
		return orderSn;
	}
	public void setOrderSn(String orderSn) {
		this.orderSn = orderSn;
	}
	public String getLeftFront() {
		return leftFront;
	}
	public void setLeftFront(String leftFront) {
		this.leftFront = leftFront;
	}
	public String getRightFront() {
		return rightFront;
	}
	public void setRightFront(String rightFront) {
		this.rightFront = rightFront;
	}
	public String getCenterBack() {
		return centerBack;
	}
	public void setCenterBack(String centerBack) {
		this.centerBack = centerBack;
	}
	public String getFrontRow() {
		return frontRow;
	}
	public void setFrontRow(String frontRow) {
		this.frontRow = frontRow;
	}
	public String getBackRow() {
		return backRow;
	}
	public void setBackRow(String backRow) {
		this.backRow = backRow;
	}
	public String getOther() {
		return other;
	}
	public void setOther(String other) {
		this.other = other;
	}
}
