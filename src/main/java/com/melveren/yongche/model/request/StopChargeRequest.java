/*
 * Identifies the charging order to stop by its order number.
 */
package com.melveren.yongche.model.request;

public class StopChargeRequest extends BaseRequest {

    private String orderSn;

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }
}
