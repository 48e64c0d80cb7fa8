/*
 * Mutable result event for a big-customer order. It holds a success flag, an error code and
 * message, and the order bean, all given together in the constructor. Each field can be replaced
 * by its own setter.
 */
package com.melveren.yongche.message;

import com.melveren.yongche.model.response.BigCustomerOrderBean;

public class PinBigCustomerResultEvent {
    private boolean isOk;
    /**
     * No values are checked here; receivers decide how the flag relates to the error code and
     * message.
     */
    private int errCode;
    private String errMsg;
    private BigCustomerOrderBean bean;

    public PinBigCustomerResultEvent(boolean isOk, int errCode, String errMsg, BigCustomerOrderBean bean) {
        this.isOk = isOk;
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.bean = bean;
    }

    public boolean isOk() {
        return isOk;
    }

    public void setOk(boolean ok) {
        isOk = ok;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public BigCustomerOrderBean getBean() {
        return bean;
    }

    public void setBean(BigCustomerOrderBean bean) {
        this.bean = bean;
    }
}
