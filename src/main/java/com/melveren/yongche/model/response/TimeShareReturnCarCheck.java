/*
 * Carries the result of the check made before returning a car: an image feedback status string, a
 * flag for whether that step may be skipped, and an error tip string. It is a plain getter and
 * setter bean with no logic. If no value is set, canSkipImgFeedback stays false and both strings
 * stay null.
 */
package com.melveren.yongche.model.response;

/**
 * 描述：即时分享还车预检查返回字段类
 */
public class TimeShareReturnCarCheck {

    /**
     * 图片反馈状态
     */
    private String imgFeedbackStatus;
    /**
     * 是否可以点击跳过
     */
    private boolean canSkipImgFeedback;
    /**
     * 异常提示
     */
    private String imgFeedbackErrorTip;

    public String getImgFeedbackStatus() {
        return imgFeedbackStatus;
    }

    public void setImgFeedbackStatus(String imgFeedbackStatus) {
        this.imgFeedbackStatus = imgFeedbackStatus;
    }

    public boolean isCanSkipImgFeedback() {
        return canSkipImgFeedback;
    }

    public void setCanSkipImgFeedback(boolean canSkipImgFeedback) {
        this.canSkipImgFeedback = canSkipImgFeedback;
    }

    public String getImgFeedbackErrorTip() {
        return imgFeedbackErrorTip;
    }

    public void setImgFeedbackErrorTip(String imgFeedbackErrorTip) {
        this.imgFeedbackErrorTip = imgFeedbackErrorTip;
    }
}
