/*
 * Holds the values for returning a time-share order: the order sn, an image-feedback flag, a time
 * sign and a casual-station flag.
 */
package com.melveren.yongche.model.request;

public class TimeShareReturnRequest extends BaseRequest {
    private Boolean needImgFeedback;
    private String orderSn;
    /**
     * A primitive long, so it is 0 when never set.
     */
    private long timeSign;
    /**
     * Like needImgFeedback, a boxed Boolean, so null stays apart from false.
     */
    private Boolean withCasualStation;

    public Boolean getWithCasualStation() {
        return withCasualStation;
    }

    public void setWithCasualStation(Boolean withCasualStation) {
        this.withCasualStation = withCasualStation;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public Boolean getNeedImgFeedback() {
        return needImgFeedback;
    }

    public void setNeedImgFeedback(Boolean needImgFeedback) {
        this.needImgFeedback = needImgFeedback;
    }

    public long getTimeSign() {
        return timeSign;
    }

    public void setTimeSign(long timeSign) {
        this.timeSign = timeSign;
    }
}
