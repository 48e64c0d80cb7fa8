/*
 * Holds the five String inputs for the pre-charge check: operatorId, userSn, sn, chargeStartWay
 * and chargeSource.
 */
package com.melveren.yongche.model.request;

/**
 * 功能描述：预充值-检测验证
 */
public class PreChargeCheckRequest extends BaseRequest {

    /**
     * Each field is a String with a plain getter and setter and there is no constructor, so every
     * field is null until set and none is validated.
     */
    private String operatorId;

    private String userSn;

    private String sn;

    /**
     * chargeStartWay and chargeSource are free text; this class enforces no set of allowed values.
     */
    private String chargeStartWay;

    private String chargeSource;

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getUserSn() {
        return userSn;
    }

    public void setUserSn(String userSn) {
        this.userSn = userSn;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getChargeStartWay() {
        return chargeStartWay;
    }

    public void setChargeStartWay(String chargeStartWay) {
        this.chargeStartWay = chargeStartWay;
    }

    public String getChargeSource() {
        return chargeSource;
    }

    public void setChargeSource(String chargeSource) {
        this.chargeSource = chargeSource;
    }
}
