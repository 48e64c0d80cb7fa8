/*
 * A charging coupon by id and name. couponId is a primitive long, so an unset id reads as 0.
 */
package com.melveren.yongche.model.response;

public class ChargingCouponRes {

    private long couponId;
    private String couponName;

    public long getCouponId() {
        return couponId;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }
}
