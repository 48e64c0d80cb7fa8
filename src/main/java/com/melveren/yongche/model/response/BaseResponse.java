package com.melveren.yongche.model.response;

/**
 * Shared envelope in which T fixes the payload type, and errCode and errMsg report the status.
 */
public class BaseResponse<T> {
    public int errCode;
    public String errMsg;
    public T data;
}
