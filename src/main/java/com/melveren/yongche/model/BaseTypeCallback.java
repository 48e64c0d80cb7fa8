/*
 * One-method callback that delivers a result code with a description.
 */
package com.melveren.yongche.model;

public interface BaseTypeCallback {
        void onCallback(int code, String desc);
    }
