/*
 * Names a time-share order and, optionally, a coupon, a package or card use to apply to it. Either
 * constructor can start the request, and the setters add the rest.
 */
package com.melveren.yongche.model.request;

/**
 * Most calls set only orderSn; the boxed fields stay null and are left out.
 */
public class TimeShareOrderSnRequest extends BaseRequest {

    private String orderSn;
    private Long couponId;
    private Long packageId;
    private Boolean useCard;

    /**
     * The no-argument form leaves orderSn null until setOrderSn is called.
     */
    public TimeShareOrderSnRequest() {
    }

    public TimeShareOrderSnRequest(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setCouponId(Long couponId) {
        this.couponId = couponId;
    }

    public void setPackageId(Long packageId) {
        this.packageId = packageId;
    }

    public void setUseCard(Boolean useCard) {
        this.useCard = useCard;
    }
}
