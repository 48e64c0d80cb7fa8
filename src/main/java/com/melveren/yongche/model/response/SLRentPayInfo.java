/*
 * Getters only: the order, the re-rent payment, the amount and the channel list come solely from
 * the answer. Each Channel is a PayTypeItem plus a remark, a status flag and defaultSelected.
 */
package com.melveren.yongche.model.response;

import java.util.List;

/**
 * What an order still has to pay and the channels it may be paid through.
 */
public class SLRentPayInfo {

    private String orderSn;
    /**
     * The payment of a re-rent, which its pay names.
     */
    private String payDetailSn;
    /**
     * A double, unlike the String payMoney of SLRentThirdPaySignRequest, so it has to be turned
     * into text before it is passed there.
     */
    private double payMoney;
    private List<Channel> channels;

    public String getOrderSn() {
        return orderSn;
    }

    public String getPayDetailSn() {
        return payDetailSn;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public List<Channel> getChannels() {
        return channels;
    }

    public static class Channel extends PayTypeItem {

        private String remark;
        /**
         * status and defaultSelected are primitives, so a channel missing them reads as false.
         */
        private boolean status;
        private boolean defaultSelected;

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public boolean isDefaultSelected() {
            return defaultSelected;
        }

        public void setDefaultSelected(boolean defaultSelected) {
            this.defaultSelected = defaultSelected;
        }
    }
}
