package com.melveren.yongche.model.response;

/** 创建支付订单*/
@SuppressWarnings({"unused", "RedundantSuppression"})
public class ResponseAddPayOrder {
    /**
     * 充值单号
     */
    public String pay_order_number;
    /**
     * 支付加密信息
     */
    public String sign_string;
}
