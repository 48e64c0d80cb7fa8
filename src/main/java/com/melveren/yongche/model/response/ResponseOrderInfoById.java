package com.melveren.yongche.model.response;

/** 订单详情*/
@SuppressWarnings("unused")
public class ResponseOrderInfoById {
    /**
     * 订单信息
     */
    public OrderBeanResponse info;
    /**
     * 当前时间
     */
    public String nowDate;
}
