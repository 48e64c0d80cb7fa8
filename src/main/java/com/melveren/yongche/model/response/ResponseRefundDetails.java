package com.melveren.yongche.model.response;

/** 退款详情*/
@SuppressWarnings("unused")
public class ResponseRefundDetails {
    /**
     * 退款理由
     */
    public int handle;
    /**
     * 退款数量
     */
    public String return_money;
    /**
     * 退款方式 1.为微信 2.为支付宝 3.为银行卡
     */
    public int return_way_type;
}
