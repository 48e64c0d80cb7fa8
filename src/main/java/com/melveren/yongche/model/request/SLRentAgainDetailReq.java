/*
 * Pairs with SLConfirmRentAgainReq, which carries the same order and day count but as an int that
 * can't be null.
 */
package com.melveren.yongche.model.request;

/**
 * The order to rent on for more days, and how many days (null: the days the server proposes).
 */
public class SLRentAgainDetailReq extends BaseRequest {

    private String orderSn;
    private Integer rentDays;

    public SLRentAgainDetailReq(String orderSn, Integer rentDays) {
        this.orderSn = orderSn;
        this.rentDays = rentDays;
    }
}
