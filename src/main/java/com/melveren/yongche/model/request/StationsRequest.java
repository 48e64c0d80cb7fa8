/*
 * Filter values for a station query.
 */
package com.melveren.yongche.model.request;

public class StationsRequest extends BaseRequest {
	private String type;
	/**
	 * Boxed Boolean and Integer types let each filter stay null when unset, where primitives would
	 * silently default to false or 0.
	 */
	private Boolean haveMateriel;
	private Integer rentType;
	private Integer operationCityId;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Boolean getHaveMateriel() {
		return haveMateriel;
	}

	public void setHaveMateriel(Boolean haveMateriel) {
		this.haveMateriel = haveMateriel;
	}

	public Integer getRentType() {
		return rentType;
	}

	public void setRentType(Integer rentType) {
		this.rentType = rentType;
	}

	public Integer getOperationCityId() {
		return operationCityId;
	}

	public void setOperationCityId(Integer operationCityId) {
		this.operationCityId = operationCityId;
	}
}
