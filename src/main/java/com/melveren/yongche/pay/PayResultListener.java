/*
 * Called from PayManager's handler: onSuccess for status 9000, otherwise onFailure with text.
 */
package com.melveren.yongche.pay;

/**
 * 支付宝支付的回调
 */
public interface PayResultListener {
    void onSuccess();

    void onFailure(String msg);
}
