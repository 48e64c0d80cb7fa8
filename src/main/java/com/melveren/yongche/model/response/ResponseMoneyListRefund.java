package com.melveren.yongche.model.response;

/** 退款详情列表*/
@SuppressWarnings("unused")
public class ResponseMoneyListRefund {
    /**
     * 退款金额
     */
    public String amount;
    /**
     * 申请时间
     */
    public String add_time;
}
