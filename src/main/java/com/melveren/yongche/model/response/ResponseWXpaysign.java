/*
 * Gathers the fields a phone pay call needs. The public fields hold the WeChat parameters, and
 * orderInfo, behind its getter and setter, holds the Alipay order string, so one answer type
 * serves both channels.
 */
package com.melveren.yongche.model.response;

/**
 * 微信支付 parameters, read by their WeChat names.
 */
public class ResponseWXpaysign {

    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    public String sign;
    /**
     * The "package" value of the sign.
     */
    public String packageValue;
    /**
     * 支付宝 order string, when the same parameters pay by Alipay.
     */
    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
