/*
 * Result hook for PayManager's WeChat payments; onFailure receives a display message.
 */
package com.melveren.yongche.pay;

public interface PayCallback {

    void onSuccess();

    void onFailure(String msg);
}
