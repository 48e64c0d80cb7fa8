/*
 * One cancel reason the user can pick. Its reasonCode is an int, while SLCancelReasonReq sends the
 * code back as a String.
 */
package com.melveren.yongche.model.response;

public class SLCancelReason {

    private int reasonCode;
    private String reason;

    public int getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(int reasonCode) {
        this.reasonCode = reasonCode;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
