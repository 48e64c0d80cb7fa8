/*
 * Exposes order_id, user_coupons_id, money and time_sign as public Object fields with no
 * accessors.
 */
package com.melveren.yongche.model.request;

public class PayOrderRequest extends BaseRequest {

    public Object order_id;
    public Object user_coupons_id;
    public Object money;
    public Object time_sign;

}
