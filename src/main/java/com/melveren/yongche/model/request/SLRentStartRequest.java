/*
 * Carries the order number and the photo image addresses sent when a rental starts, as the field
 * list below describes. The accessors do no checking, so any field that is never set stays null.
 */
package com.melveren.yongche.model.request;

public class SLRentStartRequest extends BaseRequest {
	
	/*orderSn:	订单编号
	leftFront:	左前照图片地址
	rightFront:	右前照图片地址
	centerBack:	后沿照图片地址
	other:	其他补充照片地址*/
	
	private String orderSn;
	private String leftFront;
	private String rightFront;
	private String centerBack;
	private String other;
	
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
	public String getOther() {
		return other;
	}
	public void setOther(String other) {
		this.other = other;
	}
}
