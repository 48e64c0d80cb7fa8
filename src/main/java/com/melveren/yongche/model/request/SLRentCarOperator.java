/*
 * Holds one carSn String behind a getter and setter; it is null until set.
 */
package com.melveren.yongche.model.request;

public class SLRentCarOperator extends BaseRequest {
    private String carSn;

    public String getCarSn() {
        return carSn;
    }

    public void setCarSn(String carSn) {
        this.carSn = carSn;
    }
}
