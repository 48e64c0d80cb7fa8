/*
 * Holds a single order string, exposed through a getter only.
 */
package com.melveren.yongche.model.h5;

public class ZFBPayBean {

    /**
     * 支付宝 order string.
     */
    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }
}
