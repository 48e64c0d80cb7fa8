/*
 * Callback pair for model calls: either a parsed result, or an error code with its message.
 */
package com.melveren.yongche.model;

public interface ModelCallBack<T> {
    void success(T t);
    void error(int errCode, String errMsg);
}
