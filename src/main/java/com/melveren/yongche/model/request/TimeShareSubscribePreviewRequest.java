/*
 * Holds a car sn and the take and return station ids for a subscription preview.
 */
package com.melveren.yongche.model.request;

public class TimeShareSubscribePreviewRequest extends BaseRequest {
	
	private String carSn;
	private Integer takeStationId;
	private Integer returnStationId;
	
	public String getCarSn() {
		return carSn;
	}
	public void setCarSn(String carSn) {
		this.carSn = carSn;
	}
	/**
	 * The field is an Integer but this getter returns int, so it unboxes. Call it only after
	 * setTakeStationId, or it throws a NullPointerException.
	 */
	public int getTakeStationId() {
		return takeStationId;
	}
	public void setTakeStationId(int takeStationId) {
		this.takeStationId = takeStationId;
	}
	/**
	 * The same unboxing applies here, so setReturnStationId must be called first.
	 */
	public int getReturnStationId() {
		return returnStationId;
	}
	public void setReturnStationId(int returnStationId) {
		this.returnStationId = returnStationId;
	}
}
