/*
 * One type serves two answers, so an instance normally has only one of its two field sets filled.
 * Code reading it must use the getters that match where it came from. The discount and both dates
 * are kept as text exactly as received, and nothing here parses or compares them. check is the
 * only field the screen sets itself.
 */
package com.melveren.yongche.model.response;

/**
 * A coupon of the order services (camelCase fields) or of the v26 coupon list, whose snake_case
 * fields it takes from ResponseUserCouponsList.
 */
public class CouponItem extends ResponseUserCouponsList {

    /**
     * A Long, so it is null when no id was given, and unboxing it to a long then throws
     * NullPointerException.
     */
    private Long userCouponId;
    private String couponsName;
    private String usageType;
    private String discount;
    private String unit;
    private String discountDesc;
    private String detail;
    /**
     * The dates are plain strings and expiry is not judged here; canUse is stored as given, not
     * derived from them.
     */
    private String beginDate;
    private String expireDate;
    private boolean canUse;
    /**
     * Marks the coupon chosen on the list.
     */
    private boolean check;

    public Long getUserCouponId() {
        return userCouponId;
    }

    public void setUserCouponId(Long userCouponId) {
        this.userCouponId = userCouponId;
    }

    public String getCouponsName() {
        return couponsName;
    }

    public void setCouponsName(String couponsName) {
        this.couponsName = couponsName;
    }

    public String getUsageType() {
        return usageType;
    }

    public void setUsageType(String usageType) {
        this.usageType = usageType;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getDiscountDesc() {
        return discountDesc;
    }

    public void setDiscountDesc(String discountDesc) {
        this.discountDesc = discountDesc;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    /**
     * Named getCanUse rather than isCanUse, unlike isCheck below.
     */
    public boolean getCanUse() {
        return canUse;
    }

    public void setCanUse(boolean canUse) {
        this.canUse = canUse;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
