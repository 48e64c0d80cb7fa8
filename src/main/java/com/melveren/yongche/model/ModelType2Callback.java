/*
 * Same shape as ModelCallBack: success with a result, or an error code with its message.
 */
package com.melveren.yongche.model;

public interface ModelType2Callback<T> {
    void success(T t);
    void error(int errCode, String errMsg);
}
