/*
 * Event holding only an order id; the class has a setter for it but no getter.
 */
package com.melveren.yongche.message;

/**
 * Posted when the user asks to give back the car of an order; orderId is set after construction.
 */
public class GiveBackCarEvent {
    private String orderId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
