package com.melveren.yongche.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class CommentWebviewActivityTest {

    /** The charge-success page, opened as WaitEquipmentResponseActivity opens it, asks for its order numbers. */
    @Test
    public void chargeSuccessPageGetsTheOrdersItWasOpenedWith() {
        String orders = "{\"chargeOrderSn\":\"C1\",\"shortTimeUseCarOrderSn\":\"U1\"}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentWebviewActivity.class)
                .putExtra("url", "http://test.app.charging.example:8080/main/#/charge-success?from=wait_charge_response")
                .putExtra("shorttime_charge_success", orders)
                .putExtra("back_to_home", true);
        CommentWebviewActivity activity = Robolectric.buildActivity(CommentWebviewActivity.class, intent).setup().get();
        // The X5 view wraps a system WebView; Robolectric loads no page, so the test ends the load.
        WebView system = (WebView) activity.webView.getView();
        ShadowWebView page = shadowOf(system);
        page.getWebViewClient().onPageFinished(system, page.getLastLoadedUrl());

        // What WebViewJavascriptBridge.callHandler('shortTimeChargeSuccess', null, callback) posts.
        ((BridgeWebView.JsInterface) page.getJavascriptInterface("AppBridge"))
                .send("{\"handlerName\":\"shortTimeChargeSuccess\",\"data\":null,\"callbackId\":\"page_cb_1\"}");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("WebViewJavascriptBridge._handleResponseFromApp(\"page_cb_1\","
                + "\"{\\\"chargeOrderSn\\\":\\\"C1\\\",\\\"shortTimeUseCarOrderSn\\\":\\\"U1\\\"}\");",
                page.getLastEvaluatedJavascript());
    }
}
