/*
 * Pre-use inspection request carrying an order SN, four photo URLs and one capture time per photo,
 * on top of BaseRequest's common fields. Each URL pairs with a time: left front with
 * leftUploadTime, right front with rightUploadTime, center back with centerUploadTime, and damage
 * part with damageUploadTime.
 */
package com.melveren.yongche.model.request;

public class BeforeCheckRequest extends BaseRequest {

    private String orderSn;//预约单号

    private String leftFront; //左前 url

    private String rightFront; // 右前 url

    private String centerBack; // 中后 url

    /**
     * The damage photo and its time may stay null when unset; the class requires no field.
     */
    private String damagePart; // 损坏部位 url

    /**
     * Times are Strings with no format enforced. Nothing ties a time to its URL, so setting one
     * leaves the other unchanged.
     */
    private String leftUploadTime; // 左边拍照时间

    private String rightUploadTime; // 右边拍照时间

    private String centerUploadTime; // 后面拍照时间

    private String damageUploadTime; // 车损时间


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

    public String getDamageUploadTime() {
        return damageUploadTime;
    }

    public void setDamageUploadTime(String damageUploadTime) {
        this.damageUploadTime = damageUploadTime;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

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

    public String getDamagePart() {
        return damagePart;
    }

    public void setDamagePart(String damagePart) {
        this.damagePart = damagePart;
    }
}
