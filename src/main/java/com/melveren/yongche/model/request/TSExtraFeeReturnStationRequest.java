/*
 * Groups a take station id, a return station id and a car sn. The ids are ints, so unset ones are
 * 0.
 */
package com.melveren.yongche.model.request;

public class TSExtraFeeReturnStationRequest extends BaseRequest {
	private int takeStationId;
	private int returnStationId;
	private String carSn;

	public int getTakeStationId() {
		return takeStationId;
	}

	public void setTakeStationId(int takeStationId) {
		this.takeStationId = takeStationId;
	}

	public int getReturnStationId() {
		return returnStationId;
	}

	public void setReturnStationId(int returnStationId) {
		this.returnStationId = returnStationId;
	}

	public String getCarSn() {
		return carSn;
	}

	public void setCarSn(String carSn) {
		this.carSn = carSn;
	}
}
