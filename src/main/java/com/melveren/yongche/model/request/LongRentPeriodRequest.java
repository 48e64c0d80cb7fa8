/*
 * Request holding one int city id, which is 0 until setCityId runs.
 */
package com.melveren.yongche.model.request;

public class LongRentPeriodRequest extends BaseRequest {

    private int cityId;

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }
}
