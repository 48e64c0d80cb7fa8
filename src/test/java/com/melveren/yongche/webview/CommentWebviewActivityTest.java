package com.melveren.yongche.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import com.melveren.yongche.Jobs;
import com.melveren.yongche.R;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.ui.authority.SignInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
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

    /** The user centre page's login message opens the sign-in; once signed in, the page reloads. */
    @Test
    public void loginMessageSignsInAndReloadsThePage() {
        Jobs.phone();
        Jobs.backend();
        final String phone = "13800002702";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentWebviewActivity.class)
                .putExtra("url", "http://test.app.example:8080");
        CommentWebviewActivity web = Robolectric.buildActivity(CommentWebviewActivity.class, intent).setup().get();
        WebView system = (WebView) web.webView.getView();
        ShadowWebView page = shadowOf(system);
        page.getWebViewClient().onPageFinished(system, page.getLastLoadedUrl());

        ((BridgeWebView.JsInterface) page.getJavascriptInterface("AppBridge"))
                .send("{\"handlerName\":\"login\",\"data\":null,\"callbackId\":\"page_cb_1\"}");
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult login = shadowOf(web).getNextStartedActivityForResult();
        assertTrue(login.intent.getBooleanExtra(SignInActivity.WEBVIEW_REQUEST_LOGIN, false));

        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, login.intent).setup().get();
        ((EditText) signIn.findViewById(R.id.et_phone)).setText(phone);
        signIn.findViewById(R.id.tv_get_code).performClick();
        assertTrue(Jobs.until(() -> Jobs.backend().smsCode(phone) != null));
        ((EditText) signIn.findViewById(R.id.et_code)).setText(Jobs.backend().smsCode(phone));
        signIn.findViewById(R.id.tv_signin).performClick();
        assertTrue(Jobs.until(signIn::isFinishing));
        assertEquals(phone, MainAppcation.getInstance().getUser_2().getUserPhone());

        shadowOf(web).receiveResult(login.intent, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());
        assertEquals(1, page.getReloadInvocations());
        assertFalse(web.isFinishing());
    }
}
