/*
 * Request carrying one order number given to the constructor, with no setter.
 */
package com.melveren.yongche.model.request;

public class RequestOrderSn extends BaseRequest {

    private String orderSn;

    public RequestOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }
}
