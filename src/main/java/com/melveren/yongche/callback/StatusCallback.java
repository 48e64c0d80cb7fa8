/*
 * Callback reporting a boolean status with a message, plus a separate reset notification.
 */
package com.melveren.yongche.callback;

public interface StatusCallback {
    void onStatus(boolean status, String msg);

    void onReset();
}
