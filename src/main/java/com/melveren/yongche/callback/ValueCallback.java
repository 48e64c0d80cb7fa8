/*
 * Generic callback delivering one value of type T.
 */
package com.melveren.yongche.callback;

public interface ValueCallback<T> {
    void onValue(T value);
}
