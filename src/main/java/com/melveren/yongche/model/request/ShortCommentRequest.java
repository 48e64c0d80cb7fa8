/*
 * Carries a rating for an order: scores for the car, the pickup station and the return station,
 * plus free text, as the block comment lists.
 */
package com.melveren.yongche.model.request;

public class ShortCommentRequest extends BaseRequest {
	/**
	 * orderSn  string 订单编号
	 * carStar  int     车辆得分
	 * takeStationStar int 取车网点得分
	 * returnStationStar int 还车网点得分
	 * content    string     评价内容
	 */
	
	private String orderSn;
	/**
	 * The scores are primitive ints that default to 0, so an unset score is sent as 0 rather than
	 * left out. No score range is enforced here.
	 */
	private int carStar;
	private int takeStationStar;
	private int returnStationStar;
	/**
	 * Stays null if the setter is never called.
	 */
	private String content;

	public String getOrderSn() {
		return orderSn;
	}

	public void setOrderSn(String orderSn) {
		this.orderSn = orderSn;
	}

	public int getCarStar() {
		return carStar;
	}

	public void setCarStar(int carStar) {
		this.carStar = carStar;
	}

	public int getTakeStationStar() {
		return takeStationStar;
	}

	public void setTakeStationStar(int takeStationStar) {
		this.takeStationStar = takeStationStar;
	}

	public int getReturnStationStar() {
		return returnStationStar;
	}

	public void setReturnStationStar(int returnStationStar) {
		this.returnStationStar = returnStationStar;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
