/*
 * A handler the app registers by name on a BridgeWebView; it answers through function.
 */
package com.melveren.yongche.webview;

/**
 * Handles a message the page sends under a handler name; the function answers the page.
 */
public interface BridgeHandler {
    void handle(String data, CallBackFunction function);
}
