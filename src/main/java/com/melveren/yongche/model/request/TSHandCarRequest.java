/*
 * Wraps a single car sn string, which is null until it is set.
 */
package com.melveren.yongche.model.request;

public class TSHandCarRequest extends BaseRequest {
	private String carSn;

	public String getCarSn() {
		return carSn;
	}

	public void setCarSn(String carSn) {
		this.carSn = carSn;
	}
}
