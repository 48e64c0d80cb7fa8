/*
 * Asks for a check of an order's car before it is returned, for the given user, with every field
 * filled through setters.
 */
package com.melveren.yongche.model.request;

public class SLRentReturnCarCheckRequest extends BaseRequest {

    private String orderSn;
    /**
     * A primitive, so it is false unless setSkipNotMust(true) is called.
     */
    private boolean skipNotMust;
    private String userId;

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setSkipNotMust(boolean skipNotMust) {
        this.skipNotMust = skipNotMust;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
