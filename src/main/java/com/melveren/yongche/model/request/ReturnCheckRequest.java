package com.melveren.yongche.model.request;

/**
 * Collects thirteen String values for one orderSn: six slot fields (leftFront, rightFront,
 * centerBack, frontRow, backRow, other), six upload-time strings and the order number itself.
 * Every field has a plain getter and setter, there is no constructor, and nothing is validated, so
 * each field is null until its setter runs.
 */
public class ReturnCheckRequest extends BaseRequest {


    /**
     * leftFront :
     * rightFront :
     * leftUploadTime : 2000-1-00:00:00
     * rightUploadTime : 2000-1-00:00:00
     * centerUploadTime : 2000-1-00:00:00
     * centerBack :
     * frontRow :
     * backRow :
     * orderSn : 122356
     * frontUploadTime : 2000-1-00:00:00
     * backUploadTime : 2000-1-00:00:00
     * other:
     * otherUploadTime:
     */

    private String leftFront;
    private String rightFront;
    /**
     * Upload times are plain Strings; the sample form 2000-1-00:00:00 is never parsed, so no date
     * format or range is enforced and any text is accepted.
     */
    private String leftUploadTime;
    private String rightUploadTime;
    /**
     * centerUploadTime has no slot field with the same prefix, and the class does not tie any time
     * to a particular slot; keeping them consistent is up to the caller.
     */
    private String centerUploadTime;
    private String centerBack;
    private String frontRow;
    private String backRow;
    /**
     * orderSn is a String, so the sample 122356 is kept as text and leading zeros would be kept.
     */
    private String orderSn;
    private String frontUploadTime;
    private String backUploadTime;
    /**
     * other and otherUploadTime appear in the sample without values and are declared last; their
     * accessors come first in the class but work the same way as the rest.
     */
    private String other;
    private String otherUploadTime;

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public String getOtherUploadTime() {
        return otherUploadTime;
    }

    public void setOtherUploadTime(String otherUploadTime) {
        this.otherUploadTime = otherUploadTime;
    }

    public String getLeftUploadTime() {
        return leftUploadTime;
    }

    public void setLeftUploadTime(String leftUploadTime) {
        this.leftUploadTime = leftUploadTime;
    }

    public String getRightUploadTime() {
        return rightUploadTime;
    }

    public void setRightUploadTime(String rightUploadTime) {
        this.rightUploadTime = rightUploadTime;
    }

    public String getCenterUploadTime() {
        return centerUploadTime;
    }

    public void setCenterUploadTime(String centerUploadTime) {
        this.centerUploadTime = centerUploadTime;
    }

    public String getFrontUploadTime() {
        return frontUploadTime;
    }

    public void setFrontUploadTime(String frontUploadTime) {
        this.frontUploadTime = frontUploadTime;
    }

    public String getBackUploadTime() {
        return backUploadTime;
    }

    public void setBackUploadTime(String backUploadTime) {
        this.backUploadTime = backUploadTime;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    /**
     * Setters store the reference as given, so an empty string and null stay distinct for each
     * slot.
     */
    public String getLeftFront() {
        return leftFront;
    }

    public void setLeftFront(String leftFront) {
        this.leftFront = leftFront;
    }

    public String getRightFront() {
        return rightFront;
    }

    public void setRightFront(String rightFront) {
        this.rightFront = rightFront;
    }

    public String getCenterBack() {
        return centerBack;
    }

    public void setCenterBack(String centerBack) {
        this.centerBack = centerBack;
    }

    public String getFrontRow() {
        return frontRow;
    }

    public void setFrontRow(String frontRow) {
        this.frontRow = frontRow;
    }

    public String getBackRow() {
        return backRow;
    }

    public void setBackRow(String backRow) {
        this.backRow = backRow;
    }
}
