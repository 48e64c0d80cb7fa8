/*
 * Base of every answer's status. DataResp adds the typed payload, so a DataResp's errCode is read
 * the same way as here.
 */
package com.melveren.yongche.model.response;

/**
 * Envelope without data: errCode 0 is success, otherwise errMsg says why.
 */
public class BaseResp {

    private int errCode;
    private String errMsg;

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
}
