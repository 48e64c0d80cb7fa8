/*
 * Payment request for an order: the order number, the payment way and an optional coupon id, each
 * a string set by its own setter.
 */
package com.melveren.yongche.model.request;

public class ChargePayReq extends BaseRequest {

    private String orderSn;
    private String payWay;
    private String userCouponId;

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public void setUserCouponId(String userCouponId) {
        this.userCouponId = userCouponId;
    }
}
