/*
 * The fallback BridgeHandler that BridgeWebView starts with; its empty answer lets the page's
 * callback run.
 */
package com.melveren.yongche.webview;

/**
 * Takes the page's messages that name no registered handler, and answers them empty so the
 * page's callback still runs.
 */
public class DefaultHandler implements BridgeHandler {
    @Override
    public void handle(String data, CallBackFunction function) {
        // A null function is skipped.
        if (function != null) {
            function.onCallBack("");
        }
    }
}
