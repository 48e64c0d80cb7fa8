/*
 * Holder for a car id and an area code, filled through setters; nothing here reads them back.
 */
package com.melveren.yongche.model.h5;

public class CarBillingInfo {

    private String carId;
    private String areaCode;

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
}
