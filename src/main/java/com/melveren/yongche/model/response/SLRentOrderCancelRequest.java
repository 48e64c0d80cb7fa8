/*
 * A cancel request kept in the response package. It sends the order and the cancel type, like
 * SLCancelReasonReq but without any reason.
 */
package com.melveren.yongche.model.response;

import com.melveren.yongche.model.request.BaseRequest;

public class SLRentOrderCancelRequest extends BaseRequest {

    private String orderSn;
    private String orderCancelType;

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setOrderCancelType(String orderCancelType) {
        this.orderCancelType = orderCancelType;
    }
}
