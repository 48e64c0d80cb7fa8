/*
 * Base of the pay-list items. ChargeUnPayRes.PayListBean adds a checked flag, and
 * SLRentPayInfo.Channel adds a remark, a status and a default flag. All of them share the code,
 * name, address and tip held here.
 */
package com.melveren.yongche.model.response;

/**
 * One way to pay, as the pay lists of the charging, time-share and long-rent orders send it.
 */
public class PayTypeItem {

    private String payTypeCode;
    private String payTypeName;
    private String payTypeUrl;
    private String tip;

    public String getPayTypeCode() {
        return payTypeCode;
    }

    public void setPayTypeCode(String payTypeCode) {
        this.payTypeCode = payTypeCode;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public String getPayTypeUrl() {
        return payTypeUrl;
    }

    public void setPayTypeUrl(String payTypeUrl) {
        this.payTypeUrl = payTypeUrl;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
