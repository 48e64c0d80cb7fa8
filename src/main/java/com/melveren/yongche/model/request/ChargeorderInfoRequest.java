/*
 * Request for an order's details by order number, with a coupon id that stays null unless it is
 * set.
 */
package com.melveren.yongche.model.request;

public class ChargeorderInfoRequest extends BaseRequest {

    private String orderSn;
    private String userCouponId;

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setUserCouponId(String userCouponId) {
        this.userCouponId = userCouponId;
    }
}
