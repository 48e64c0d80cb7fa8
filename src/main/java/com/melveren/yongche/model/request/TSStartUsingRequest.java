/*
 * Carries an order sn, an image-feedback flag and a user PIN for starting use of a car.
 */
package com.melveren.yongche.model.request;

public class TSStartUsingRequest extends BaseRequest {
    private String orderSn;
    /**
     * A boxed Boolean, so the flag can be left null, which is distinct from an explicit false.
     */
    private Boolean needImgFeedback;
    private String userPin;

    public String getUserPin() {
        return userPin;
    }

    public void setUserPin(String userPin) {
        this.userPin = userPin;
    }

    public Boolean getNeedImgFeedback() {
        return needImgFeedback;
    }

    public void setNeedImgFeedback(Boolean needImgFeedback) {
        this.needImgFeedback = needImgFeedback;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }
}
