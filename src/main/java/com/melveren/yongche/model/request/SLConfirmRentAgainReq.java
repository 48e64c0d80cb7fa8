/*
 * Confirms extending a rent order by rentDays. rentDays is a primitive int here, so it can't be
 * left null, unlike the Integer in SLRentAgainDetailReq.
 */
package com.melveren.yongche.model.request;

/**
 * Rents the order on for the given days.
 */
public class SLConfirmRentAgainReq extends BaseRequest {

    private String orderSn;
    private int rentDays;

    public SLConfirmRentAgainReq(String orderSn, int rentDays) {
        this.orderSn = orderSn;
        this.rentDays = rentDays;
    }
}
