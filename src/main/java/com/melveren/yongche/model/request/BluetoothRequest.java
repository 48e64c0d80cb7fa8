/*
 * Request adding a car SN string to BaseRequest's common fields, stored as given with no checks.
 */
package com.melveren.yongche.model.request;

public class BluetoothRequest extends BaseRequest {
    /**
     * 车辆sn码
     */
    private String carSn;

    public String getCarSn() {
        return carSn;
    }

    public void setCarSn(String carSn) {
        this.carSn = carSn;
    }
}
