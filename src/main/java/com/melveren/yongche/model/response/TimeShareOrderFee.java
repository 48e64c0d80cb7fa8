/*
 * Breaks a fee into whole days, minutes, a total and a list of OrderFeeItem lines, each stored and
 * returned unchanged.
 */
package com.melveren.yongche.model.response;

import java.util.List;

public class TimeShareOrderFee {

    private int days;
    /**
     * Kept apart from days; this class does not convert one into the other or check that the total
     * matches the items.
     */
    private int minutes;
    private double totalAmount;
    private List<OrderFeeItem> feeItems;

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public List<OrderFeeItem> getFeeItems() {
        return feeItems;
    }

    public void setFeeItems(List<OrderFeeItem> feeItems) {
        this.feeItems = feeItems;
    }
}
