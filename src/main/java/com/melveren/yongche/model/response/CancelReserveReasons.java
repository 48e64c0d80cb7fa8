/*
 * Holds one selectable reason item: its text, numeric code and an ischeck flag for whether it is
 * currently selected, plus a feedback category id, problem description and problem type. All
 * fields are private with plain getters and setters, and ischeck starts false and changes only
 * through setIscheck.
 */
package com.melveren.yongche.model.response;

public class CancelReserveReasons {
    private String cancelReason;// 取消预约的原因
    private int cancelReasonCode;// 取消原因的 code
    private boolean ischeck;//当前的 item 是否被选中


    /**
     * The category id is an int here, while UserFeedbackRequest keeps category ids as strings, so
     * moving values between them needs a conversion.
     */
    private int userFeedbackProblemCategoryId;//问题种类 ID
    private String problemDescript;//问题描述
    private int problemType;//问题现象

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public int getCancelReasonCode() {
        return cancelReasonCode;
    }

    public void setCancelReasonCode(int cancelReasonCode) {
        this.cancelReasonCode = cancelReasonCode;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public int getUserFeedbackProblemCategoryId() {
        return userFeedbackProblemCategoryId;
    }

    public void setUserFeedbackProblemCategoryId(int userFeedbackProblemCategoryId) {
        this.userFeedbackProblemCategoryId = userFeedbackProblemCategoryId;
    }

    public String getProblemDescript() {
        return problemDescript;
    }

    public void setProblemDescript(String problemDescript) {
        this.problemDescript = problemDescript;
    }

    public int getProblemType() {
        return problemType;
    }

    public void setProblemType(int problemType) {
        this.problemType = problemType;
    }
}
