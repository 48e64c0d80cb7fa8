/*
 * Payment parameters for an order: the amount, an optional package and coupon, a payment plugin id
 * with its extras, and a card flag.
 */
package com.melveren.yongche.model.request;

public class TimeShareExtPayRequest extends BaseRequest{
    private String orderSn;
    /**
     * A primitive double that defaults to 0.0. Being binary floating point, it cannot hold some
     * decimal amounts such as 0.1 exactly.
     */
    private double amount;
    /**
     * packageId and couponId are boxed, so either can be null to mean none.
     */
    private Long packageId;
    private Long couponId;
    private String paymentPluginId;
    /**
     * A single string whose format is not defined by this class.
     */
    private String paymentPluginExtras;
    /**
     * A boxed Boolean, so null stays distinct from false.
     */
    private Boolean useCard;

    public Boolean getUseCard() {
        return useCard;
    }

    public void setUseCard(Boolean useCard) {
        this.useCard = useCard;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getPaymentPluginId() {
        return paymentPluginId;
    }

    public void setPaymentPluginId(String paymentPluginId) {
        this.paymentPluginId = paymentPluginId;
    }

    public String getPaymentPluginExtras() {
        return paymentPluginExtras;
    }

    public void setPaymentPluginExtras(String paymentPluginExtras) {
        this.paymentPluginExtras = paymentPluginExtras;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public Long getPackageId() {
        return packageId;
    }

    public void setPackageId(Long packageId) {
        this.packageId = packageId;
    }

    public Long getCouponId() {
        return couponId;
    }

    public void setCouponId(Long couponId) {
        this.couponId = couponId;
    }
}
