/*
 * Holds an orderSn and a payDetailSn, both Strings, so long identifiers such as the sample
 * 1000500909 are kept as text and never parsed into numbers here.
 */
package com.melveren.yongche.model.request;

public class ReRentPayRequest extends BaseRequest {


    /**
     * orderSn : 1000500909
     * payDetailSn : 1000500393
     */

    private String orderSn;
    private String payDetailSn;

    public String getPayDetailSn() {
        return payDetailSn;
    }

    public void setPayDetailSn(String payDetailSn) {
        this.payDetailSn = payDetailSn;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }
}
