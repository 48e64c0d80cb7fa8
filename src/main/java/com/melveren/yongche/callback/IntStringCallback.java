/*
 * Single-method callback delivering an int code together with a string value.
 */
package com.melveren.yongche.callback;

/**<br>
 * Description:回调一个字符串和整型<br>
 */
public interface IntStringCallback {
    void onResult(int code, String value);
}
