/*
 * data is null until set, whatever errCode says.
 */
package com.melveren.yongche.model.response;

/**
 * The BaseResp envelope with a payload: T fixes the type of data.
 */
public class DataResp<T> extends BaseResp {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
