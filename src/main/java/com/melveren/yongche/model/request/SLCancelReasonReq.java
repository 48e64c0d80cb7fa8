package com.melveren.yongche.model.request;

public class SLCancelReasonReq extends BaseRequest {

    private String orderSn;
    private String orderCancelType;
    private String reasonCode;
    private String reason;
    private String description;

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setOrderCancelType(String orderCancelType) {
        this.orderCancelType = orderCancelType;
    }

    /**
     * SLCancelReason.getReasonCode returns an int, so the code has to be turned into text before
     * it is set here.
     */
    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
