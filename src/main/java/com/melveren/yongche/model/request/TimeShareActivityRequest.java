/*
 * Carries a city id, a car model id and an order sn. The boxed Integers let either id be null when
 * unset.
 */
package com.melveren.yongche.model.request;

public class TimeShareActivityRequest extends BaseRequest {
    private Integer cityId;
    private Integer carModelId;
    /**
     * All three fields are independent, and this class makes none of them required.
     */
    private String orderSn;

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public Integer getCarModelId() {
        return carModelId;
    }

    public void setCarModelId(Integer carModelId) {
        this.carModelId = carModelId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }
}
