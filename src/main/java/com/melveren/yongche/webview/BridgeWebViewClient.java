/*
 * Forwards page start and page finish to the BridgeWebView passed in, which is the view this
 * client is set on.
 */
package com.melveren.yongche.webview;

import android.graphics.Bitmap;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Client of a {@link BridgeWebView}: puts the bridge on each loaded page, shows the page's title
 * in the view's title view unless told not to, and tells the page-load-finish listener.
 */
public class BridgeWebViewClient extends WebViewClient {
    private final BridgeWebView webView;
    /**
     * Starts true, so the page title replaces the title view's text unless turned off.
     */
    private boolean useWebTitle = true;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    public void setUseWebTitle(boolean useWebTitle) {
        this.useWebTitle = useWebTitle;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Reopens the script queue before the new page can be reached.
        webView.onPageStarted();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The bridge goes in before the listener runs, so a listener that calls callHandler has
        // its script run at once.
        webView.injectBridge();
        TextView titleView = webView.getTitleView();
        if (useWebTitle && titleView != null && view.getTitle() != null) {
            titleView.setText(view.getTitle());
        }
        if (webView.getOnPageLoadFinishListener() != null) {
            webView.getOnPageLoadFinishListener().onPageLoadFinish();
        }
    }
}
