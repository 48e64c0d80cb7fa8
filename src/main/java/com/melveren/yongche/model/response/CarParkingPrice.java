/*
 * Pairs a parking price amount with the tip text shown for it. It is filled through the setters or
 * a JSON parser and read through the getters. Until set, the amount is 0 and the tip is null.
 */
package com.melveren.yongche.model.response;

/**
 * @description 车辆停放价格实体
 */
public class CarParkingPrice {
    /** {@link #carParkingPrice}车辆暂停价格 */
    private double carParkingPrice;
    /** {@link #carParkingPriceTip}车辆停放价格提示文案 */
    private String carParkingPriceTip;

    public double getCarParkingPrice() {
        return carParkingPrice;
    }

    public void setCarParkingPrice(double carParkingPrice) {
        this.carParkingPrice = carParkingPrice;
    }

    public String getCarParkingPriceTip() {
        return carParkingPriceTip;
    }

    public void setCarParkingPriceTip(String carParkingPriceTip) {
        this.carParkingPriceTip = carParkingPriceTip;
    }
}
