/*
 * The answer to starting a charge: the number of the new charging order.
 */
package com.melveren.yongche.model.response;

public class ResponseStartCharge {

    private String orderSn;

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }
}
