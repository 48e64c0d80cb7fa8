/*
 * Mutable pair of order SN strings, one for a short-term rental order and one for a charging
 * order, with plain accessors and no validation; either may be null.
 */
package com.melveren.yongche.model.h5;

public class ShortTimeChargeBean {

    /**
     * 短租订单
     */
    private String shortTimeUseCarOrderSn;

    /**
     * 充电订单
     */
    private String chargeOrderSn;

    public String getShortTimeUseCarOrderSn() {
        return shortTimeUseCarOrderSn;
    }

    public void setShortTimeUseCarOrderSn(String shortTimeUseCarOrderSn) {
        this.shortTimeUseCarOrderSn = shortTimeUseCarOrderSn;
    }

    public String getChargeOrderSn() {
        return chargeOrderSn;
    }

    public void setChargeOrderSn(String chargeOrderSn) {
        this.chargeOrderSn = chargeOrderSn;
    }
}
