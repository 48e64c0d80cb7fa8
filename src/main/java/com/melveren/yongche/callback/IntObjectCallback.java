/*
 * Callback with separate success and failure methods, each carrying an int code and an object.
 */
package com.melveren.yongche.callback;

public interface IntObjectCallback {
    void onSuccess(int code, Object object);
    void onFailure(int code, Object object);
}
