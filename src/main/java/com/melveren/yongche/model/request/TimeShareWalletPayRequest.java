/*
 * Wallet payment parameters: a card flag, a pay type, an extra string, the order sn, and coupon
 * and package ids. Unlike TimeShareExtPayRequest, the ids here are Strings and the card flag is a
 * primitive.
 */
package com.melveren.yongche.model.request;

public class TimeShareWalletPayRequest extends BaseRequest {
    /**
     * A primitive boolean, so it defaults to false and can never be null; hence its getter is
     * isUseCard.
     */
    private boolean useCard;
    private String payType;
    private String extra;
    private String orderSn;
    /**
     * The coupon and package ids are Strings, so null means the id is absent.
     */
    private String couponId;
    private String packageId;

    public boolean isUseCard() {
        return useCard;
    }

    public void setUseCard(boolean useCard) {
        this.useCard = useCard;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }
}
