/*
 * Single-method callback delivering a pair of strings, a key and a value.
 */
package com.melveren.yongche.callback;

public interface StringPairCallback {
    void onStrings(String key, String value);
}
