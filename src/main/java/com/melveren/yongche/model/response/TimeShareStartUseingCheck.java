/*
 * Carries the result of the check made before confirming car use: an image feedback status string
 * and an error tip string. Both stay null until they are set, and no logic ties them together.
 */
package com.melveren.yongche.model.response;

/**
 * 描述：即时分享确认用车预检查返回字段类
 */
public class TimeShareStartUseingCheck {

    /**
     * 图片反馈状态
     */
    private String imgFeedbackStatus;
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

    public String getImgFeedbackErrorTip() {
        return imgFeedbackErrorTip;
    }

    public void setImgFeedbackErrorTip(String imgFeedbackErrorTip) {
        this.imgFeedbackErrorTip = imgFeedbackErrorTip;
    }
}
