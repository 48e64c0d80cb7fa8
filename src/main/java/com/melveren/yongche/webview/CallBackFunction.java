/*
 * A one-method receiver for answers; data is null when the other side answered null.
 */
package com.melveren.yongche.webview;

/**
 * Receives an answer: the app's answer to the page, or the page's answer to the app.
 */
public interface CallBackFunction {
    void onCallBack(String data);
}
