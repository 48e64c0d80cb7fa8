/*
 * Callback taking a raw string on success, or a string on error.
 */
package com.melveren.yongche.model;

import android.support.annotation.NonNull;

/**
 * 自定义回调，用于接收返回的json字符串
 */
public interface ModelTypeCallback4 {

    void callBack(@NonNull String t);
    void error(@NonNull String t);
}
