/*
 * Holds the figures for paying one time-share order: order money, discount money with its type and
 * description, a travel card balance and an extra amount, plus the payment methods offered. Each
 * payment method is a PayType, which extends PayTypeItem with a status flag, a default-selection
 * flag and an Extra holding a plugin id and a company sn. The class computes nothing; it does not
 * derive the amount to pay from the other figures.
 */
package com.melveren.yongche.model.response;

import java.util.List;

public class TimeSharePays {

    private double orderMoney;
    private double discountMoney;
    private String discountType;
    private String discountDesc;
    private double travelCardBalance;
    private double needPayExtra;
    /**
     * Null until set, and the entries keep the order they were given in. Several entries may have
     * defaultSelected true, since nothing here limits it.
     */
    private List<PayType> payList;

    public double getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(double orderMoney) {
        this.orderMoney = orderMoney;
    }

    public double getDiscountMoney() {
        return discountMoney;
    }

    public void setDiscountMoney(double discountMoney) {
        this.discountMoney = discountMoney;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public String getDiscountDesc() {
        return discountDesc;
    }

    public void setDiscountDesc(String discountDesc) {
        this.discountDesc = discountDesc;
    }

    public double getTravelCardBalance() {
        return travelCardBalance;
    }

    public void setTravelCardBalance(double travelCardBalance) {
        this.travelCardBalance = travelCardBalance;
    }

    public double getNeedPayExtra() {
        return needPayExtra;
    }

    public void setNeedPayExtra(double needPayExtra) {
        this.needPayExtra = needPayExtra;
    }

    public List<PayType> getPayList() {
        return payList;
    }

    public void setPayList(List<PayType> payList) {
        this.payList = payList;
    }

    public static class PayType extends PayTypeItem {

        private boolean status;
        private boolean defaultSelected;
        /**
         * Null when a payment method carries no extra data, so callers reading getPaymentPluginId
         * must check it first.
         */
        private Extra extra;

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

        public Extra getExtra() {
            return extra;
        }

        public void setExtra(Extra extra) {
            this.extra = extra;
        }

        /**
         * Static nested, so an Extra can be created without a PayType.
         */
        public static class Extra {

            private String paymentPluginId;
            private String companySn;

            public String getPaymentPluginId() {
                return paymentPluginId;
            }

            public void setPaymentPluginId(String paymentPluginId) {
                this.paymentPluginId = paymentPluginId;
            }

            public String getCompanySn() {
                return companySn;
            }

            public void setCompanySn(String companySn) {
                this.companySn = companySn;
            }
        }
    }
}
