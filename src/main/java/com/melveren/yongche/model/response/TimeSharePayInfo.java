/*
 * Three read-only values with getters and no setters, so the fields keep their defaults of 0 and
 * 0.0 unless written directly.
 */
package com.melveren.yongche.model.response;

/**
 * What a time-share order comes to: the minutes used, the amount and what has been paid of it.
 */
public class TimeSharePayInfo {
    private int minutes;
    private double totalAmount;
    private double payMoney;

    public int getMinutes() {
        return minutes;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getPayMoney() {
        return payMoney;
    }
}
