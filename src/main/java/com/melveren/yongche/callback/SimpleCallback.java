/*
 * Callback with one argument-free method signalling that something is done.
 */
package com.melveren.yongche.callback;

/**<br>
 * Description:简单的回调<br>
 */
public interface SimpleCallback {
    void onDone();
}
