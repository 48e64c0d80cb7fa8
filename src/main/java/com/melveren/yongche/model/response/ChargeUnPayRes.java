/*
 * Describes a charging order still to be paid. It holds the station, the money split into
 * electricity, service and parking parts, a discount, the amount due, and the ways to pay, each of
 * which can be marked as chosen. All amounts are doubles, and nothing here relates the parts to
 * the total: every amount is stored and returned exactly as set.
 */
package com.melveren.yongche.model.response;

import java.util.List;

public class ChargeUnPayRes {

    private String orderSn;
    private String stationName;
    private double totalMoney;
    private double totalElecMoney;
    private double totalServiceMoney;
    private double parkingMoney;
    private double discountAmount;
    /**
     * needPay is its own field, not totalMoney minus discountAmount. A 30.0 total with a 5.0
     * discount does not make it 25.0 here.
     */
    private double needPay;
    /**
     * payList is null until set. PayListBean adds only the checked flag to PayTypeItem.
     */
    private List<PayListBean> payList;

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public double getTotalElecMoney() {
        return totalElecMoney;
    }

    public void setTotalElecMoney(double totalElecMoney) {
        this.totalElecMoney = totalElecMoney;
    }

    public double getTotalServiceMoney() {
        return totalServiceMoney;
    }

    public void setTotalServiceMoney(double totalServiceMoney) {
        this.totalServiceMoney = totalServiceMoney;
    }

    public double getParkingMoney() {
        return parkingMoney;
    }

    public void setParkingMoney(double parkingMoney) {
        this.parkingMoney = parkingMoney;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public double getNeedPay() {
        return needPay;
    }

    public void setNeedPay(double needPay) {
        this.needPay = needPay;
    }

    public List<PayListBean> getPayList() {
        return payList;
    }

    public void setPayList(List<PayListBean> payList) {
        this.payList = payList;
    }

    public static class PayListBean extends PayTypeItem {

        /**
         * Set by the screen when the user picks this way to pay.
         */
        private boolean checked;

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
