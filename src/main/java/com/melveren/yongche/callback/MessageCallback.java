/*
 * Single-method callback that hands over an Android Message object.
 */
package com.melveren.yongche.callback;

import android.os.Message;

public interface MessageCallback {
    void onMessage(Message message);
}
