/*
 * Station query by int city id, which defaults to 0, and a string operator id left null unless it
 * is set.
 */
package com.melveren.yongche.model.request;

public class ChargingStationsRequest extends BaseRequest {

    private int cityId;
    private String operatorId;

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }
}
