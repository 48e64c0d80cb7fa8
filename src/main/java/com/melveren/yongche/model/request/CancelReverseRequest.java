/*
 * Request naming an order to cancel, with a reason code and a free-text reason. All three are
 * strings set independently and stay null when not set.
 */
package com.melveren.yongche.model.request;

public class CancelReverseRequest extends BaseRequest {

    private String orderSn;
    private String cancelReasonCode;
    private String cancelReason;

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setCancelReasonCode(String cancelReasonCode) {
        this.cancelReasonCode = cancelReasonCode;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }
}
