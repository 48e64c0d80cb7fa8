/*
 * User coupon entry. coupons_type is 1 for an amount-off coupon and 2 for a discount coupon, and
 * coupons_money and coupons_discount hold the matching values. coupons_use_money_condition is the
 * amount condition for use. is_restrict_time flags a time limit set by start_date and end_date.
 */
package com.melveren.yongche.model.response;

import java.io.Serializable;

/** 我的优惠券*/
@SuppressWarnings("unused")
public class ResponseUserCouponsList implements Serializable {


    /**
     * Pinned so serialized coupons keep loading; changing it breaks earlier serialized data.
     */
    private static final long serialVersionUID = -5282792377495008179L;
    /**
     * 优惠券id
     */
    public String coupons_id;
    /**
     * 使用说明
     */
    public String coupons_detail;
    /**
     * 优惠券名称
     */
    public String coupons_name;
    /**
     * 优惠券折扣
     */
    public double coupons_discount;
    /**
     * 优惠券金额
     */
    public double coupons_money;
    /**
     * 用户优惠券id
     */
    public String user_coupons_id;
    /**
     * 活动id
     */
    public String activity_id;
    /**
     * 使用时间
     */
    public String use_time;
    /**
     * 优惠券使用金额条件
     */
    public double coupons_use_money_condition;
    /**
     * 订单编号
     */
    public String order_id;
    /**
     * 是否限制时间
     */
    public int is_restrict_time;
    /**
     * 优惠券种类 1.抵消金额 2.折扣优惠
     */
    public int coupons_type;
    /**
     * 添加时间
     */
    public String add_time;
    /**
     * 结束日期
     */
    public String end_date;
    /**
     * 起始日期
     */
    public String start_date;

}
