/*
 * Request carrying only an order number, set through setOrderSn.
 */
package com.melveren.yongche.model.request;

public class CharingStateRequest extends BaseRequest {

    private String orderSn;

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }
}
