/*
 * Reports whether an order is in progress and, through the inner Intro, gives that order's serial,
 * rent type and car serial. Intro is a non-static inner class, so creating one directly needs an
 * enclosing SLRentCurrentOrder instance. orderInfo stays null until set, even when orderProcessing
 * is true.
 */
package com.melveren.yongche.model.response;

public class SLRentCurrentOrder {
    private boolean orderProcessing;
    private Intro orderInfo;

    public boolean isOrderProcessing() {
        return orderProcessing;
    }

    public void setOrderProcessing(boolean orderProcessing) {
        this.orderProcessing = orderProcessing;
    }

    public Intro getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(Intro orderInfo) {
        this.orderInfo = orderInfo;
    }

    public class Intro {
        private String orderSn;
        private String rentType;
        private String carSn;

        public String getCarSn() {
            return carSn;
        }

        public void setCarSn(String carSn) {
            this.carSn = carSn;
        }

        public String getRentType() {
            return rentType;
        }

        public void setRentType(String rentType) {
            this.rentType = rentType;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }
    }
}
