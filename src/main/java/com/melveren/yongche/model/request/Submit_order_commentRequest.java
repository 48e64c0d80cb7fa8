/*
 * Carries an order review: the order id, a star level, the review text and five judge_item slots.
 * All eight fields are of type Object, so any type can be set, and each stays null until it is
 * set.
 */
package com.melveren.yongche.model.request;

/**
 * 用户评价
 */

public class Submit_order_commentRequest extends BaseRequest {
	private Object order_id; // 订单Id
	private Object order_star; // 评价星级
	private Object content; // 评价文字内容

	/**
	 * judge_item1 to judge_item5 are five independent slots with identical accessors. Nothing in
	 * this class requires any of them to be filled.
	 */
	private Object judge_item1;
	private Object judge_item2;
	private Object judge_item3;
	private Object judge_item4;
	private Object judge_item5;

	public Object getOrder_id() {
		return order_id;
	}

	public void setOrder_id(Object order_id) {
		this.order_id = order_id;
	}

	public Object getOrder_star() {
		return order_star;
	}

	public void setOrder_star(Object order_star) {
		this.order_star = order_star;
	}

	public Object getContent() {
		return content;
	}

	public void setContent(Object content) {
		this.content = content;
	}

	public Object getJudge_item1() {
		return judge_item1;
	}

	public void setJudge_item1(Object judge_item1) {
		this.judge_item1 = judge_item1;
	}

	public Object getJudge_item2() {
		return judge_item2;
	}

	public void setJudge_item2(Object judge_item2) {
		this.judge_item2 = judge_item2;
	}

	public Object getJudge_item3() {
		return judge_item3;
	}

	public void setJudge_item3(Object judge_item3) {
		this.judge_item3 = judge_item3;
	}

	public Object getJudge_item4() {
		return judge_item4;
	}

	public void setJudge_item4(Object judge_item4) {
		this.judge_item4 = judge_item4;
	}

	public Object getJudge_item5() {
		return judge_item5;
	}

	public void setJudge_item5(Object judge_item5) {
		this.judge_item5 = judge_item5;
	}

}
