/*
 * Request for a car return under exception: order number, user id, an image string, a reason type
 * and reason text, plus a withCasualStation flag. The strings stay null until set, and the flag
 * defaults to false. Each value has its own setter and none is read back here.
 */
package com.melveren.yongche.model.request;

public class ExceptionReturnCarRequest extends BaseRequest {

    private String orderSn;
    private String userId;
    private String img;
    private String reasonType;
    private String reason;
    private boolean withCasualStation;

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setReasonType(String reasonType) {
        this.reasonType = reasonType;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setWithCasualStation(boolean withCasualStation) {
        this.withCasualStation = withCasualStation;
    }
}
