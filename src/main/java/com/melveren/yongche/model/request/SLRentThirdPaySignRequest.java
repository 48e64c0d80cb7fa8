/*
 * Asks for a pay sign for a rent order. payMoney goes as text, so the amount keeps whatever
 * formatting the caller gives it.
 */
package com.melveren.yongche.model.request;

/**
 * The order paid through Alipay or WeChat, the channel's pay type code and the amount.
 */
public class SLRentThirdPaySignRequest extends BaseRequest {

    private String orderSn;
    private String payType;
    private String payMoney;

    public SLRentThirdPaySignRequest(String orderSn, String payType, String payMoney) {
        this.orderSn = orderSn;
        this.payType = payType;
        this.payMoney = payMoney;
    }
}
