/*
 * Request adding a car SN string to BaseRequest's common fields; the value is stored without
 * checks.
 */
package com.melveren.yongche.model.request;

public class GetCarInfoBySnRequest extends BaseRequest {

    private String carSn;//	车辆sn码

    public String getCarSn() {
        return carSn;
    }

    public void setCarSn(String carSn) {
        this.carSn = carSn;
    }


}
