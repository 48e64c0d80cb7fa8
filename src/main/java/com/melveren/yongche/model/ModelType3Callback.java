/*
 * Another success-or-error callback, with the same shape as ModelCallBack.
 */
package com.melveren.yongche.model;

/*
 * 回调接口3
 */

public interface ModelType3Callback<T> {

    void success(T t);
    void error(int errCode,String errMsg);
}
