/*
 * Holds the five string parameters of a charge-start request: an operator, a user sn, an sn, a
 * start way and a source. The accessors have no checks, so unset fields stay null.
 */
package com.melveren.yongche.model.request;

public class StartChargeRequest extends BaseRequest {
	private String operatorId;
	private String userSn;
	private String sn;
	/**
	 * chargeStartWay and chargeSource accept any string; this class defines no allowed values.
	 */
	private String chargeStartWay;
	private String chargeSource;

	public String getOperatorId() {
		return operatorId;
	}

	public void setOperatorId(String operatorId) {
		this.operatorId = operatorId;
	}

	public String getUserSn() {
		return userSn;
	}

	public void setUserSn(String userSn) {
		this.userSn = userSn;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public String getChargeStartWay() {
		return chargeStartWay;
	}

	public void setChargeStartWay(String chargeStartWay) {
		this.chargeStartWay = chargeStartWay;
	}

	public String getChargeSource() {
		return chargeSource;
	}

	public void setChargeSource(String chargeSource) {
		this.chargeSource = chargeSource;
	}
}
