/*
 * Callback that receives the whole DataResp, with its data still held as a string.
 */
package com.melveren.yongche.model;

import android.support.annotation.NonNull;

import com.melveren.yongche.model.response.DataResp;

/**
 * 自定义回调，用于接收返回的json数据
 */
public interface ModelTypeCallback {

    void callBack(@NonNull DataResp<String> t);
}
