package com.melveren.yongche.model.response;

/**
 * Shared envelope in which T fixes the payload type, and errCode and errMsg report the status.
 */
public class DataResp<T> {
    public int errCode;
    public String errMsg;
    public T data;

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
