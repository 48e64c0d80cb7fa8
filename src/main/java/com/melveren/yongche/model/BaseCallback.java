/*
 * Callback pair that reports success, or failure with a code and message.
 */
package com.melveren.yongche.model;

public interface BaseCallback{

    void success();

    void error(int code,String errMsg);

}
