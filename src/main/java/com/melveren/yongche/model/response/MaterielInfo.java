/*
 * Describes one item tied to an order, with its key, name, status and creation and change times,
 * through plain getters and setters.
 */
package com.melveren.yongche.model.response;

public class MaterielInfo {
	/**
	 * Creation time as a long, paired with modifiedTime below; both stay 0 until set.
	 */
	private long createdTime;
	/**
	 * 消息修改时间
	 */
	private long modifiedTime;
	/**
	 * 订单号
	 */
	private String orderSn;
	/**
	 * 物品唯一标识
	 */
	private String materielKey;
	/**
	 * 物品名称
	 */
	private String materielName;
	/**
	 * 状态
	 */
	private int status;

	public long getCreatedTime() {
		return createdTime;
	}

	public void setCreatedTime(long createdTime) {
		this.createdTime = createdTime;
	}

	public long getModifiedTime() {
		return modifiedTime;
	}

	public void setModifiedTime(long modifiedTime) {
		this.modifiedTime = modifiedTime;
	}

	public String getOrderSn() {
		return orderSn;
	}

	public void setOrderSn(String orderSn) {
		this.orderSn = orderSn;
	}

	public String getMaterielKey() {
		return materielKey;
	}

	public void setMaterielKey(String materielKey) {
		this.materielKey = materielKey;
	}

	public String getMaterielName() {
		return materielName;
	}

	public void setMaterielName(String materielName) {
		this.materielName = materielName;
	}

	public int getStatus() {
		return status;
	}

	/**
	 * Stores any int; no set of valid status values is enforced here.
	 */
	public void setStatus(int status) {
		this.status = status;
	}

}
