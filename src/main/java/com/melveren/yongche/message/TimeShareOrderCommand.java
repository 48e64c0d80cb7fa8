/*
 * Command holding an order number and an Object payload. Only the order number has a getter, so
 * the payload cannot be read through this class.
 */
package com.melveren.yongche.message;

/**
 * A command about a time-share order: the order number and an optional payload.
 */
public class TimeShareOrderCommand {
    private String orderSn;
    private Object data;

    public TimeShareOrderCommand(String orderSn, Object data) {
        this.orderSn = orderSn;
        this.data = data;
    }

    public String getOrderSn() {
        return orderSn;
    }
}
