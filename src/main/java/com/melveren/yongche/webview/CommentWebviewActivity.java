/*
 * Shows a web page taken from the launching intent, either a URL or inline HTML, and lets the
 * page's script call native code through named bridge handlers. onCreate binds the views and
 * configures webView once, registering every handler, and then loadContent reads the intent.
 * onNewIntent swaps in the new intent and reloads, while the handlers stay registered. Handlers
 * read intent extras, open other screens, start payments whose outcome is pushed back to the page
 * through getPayResult, or set an activity result and finish. A second bridge view,
 * freeOrderWebView, is set up only when the page asks for it, and both views drive the same
 * progress bar.
 */
package com.melveren.yongche.webview;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.melveren.yongche.R;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.base.BaseActivity;
import com.melveren.yongche.base.util.StringUtils;
import com.melveren.yongche.callback.SimpleCallback;
import com.melveren.yongche.callback.ValueCallback;
import com.melveren.yongche.common.utils.Utils;
import com.melveren.yongche.model.CommonModel;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.h5.BaseUserParam;
import com.melveren.yongche.model.h5.PayResult2JSBean;
import com.melveren.yongche.model.h5.ScreenShotParams;
import com.melveren.yongche.model.h5.ShareCallback;
import com.melveren.yongche.model.h5.TitleBean;
import com.melveren.yongche.model.h5.ZFBPayBean;
import com.melveren.yongche.model.response.ChargingCouponRes;
import com.melveren.yongche.model.response.ResponseVersion;
import com.melveren.yongche.model.response.ResponseWXpaysign;
import com.melveren.yongche.pay.PayCallback;
import com.melveren.yongche.pay.PayManager;
import com.melveren.yongche.pay.PayResultListener;
import com.melveren.yongche.tools.AppUtils2;
import com.melveren.yongche.tools.JsonUtils;
import com.melveren.yongche.tools.PreferenceHelper;
import com.melveren.yongche.ui.authority.SignInActivity;
import com.melveren.yongche.ui.charging.ScanChargingActivity;
import com.melveren.yongche.ui.feedback.CarFeedBackActivity;
import com.melveren.yongche.ui.feedback.PileFeedBackActivity;
import com.melveren.yongche.ui.main.MainActivity;
import com.melveren.yongche.ui.order.OrderActivity;
import com.melveren.yongche.ui.setting.QuestionListActivity;
import com.melveren.yongche.update.AppUpdater;
import com.melveren.yongche.widgets.NewVersionDialog;
import com.melveren.yongche.widgets.UpdateAppDialog;

/**
 * 常用的webview
 */

public class CommentWebviewActivity extends BaseActivity {
    public static final String INTENT_URL = "url";
    public static final String INTENT_HTML_CODE = "html_code";
    public static final String INTENT_TITLE = "title";
    /**
     * Read into needFinish by loadContent. When true, a successful payment on either pay path sets
     * RESULT_OK and closes the screen.
     */
    public static final String INTENT_IS_NEED_FINISH = "isNeedFinish";
    public static final String INTENT_RETURN_STATION_SN = "return_car_station_sn";
    public static final String INTENT_BILLING_INFO = "car_billing_info";
    public static final String INTENT_PARK_PARAM = "park_param";
    public static final String SHORTTIME_CHARGE_SUCCESS = "shorttime_charge_success";
    /**
     * When true, closing through back at the root of history, the close button, or finishWebView
     * with non-empty data sets RESULT_OK before finishing.
     */
    public static final String INTENT_RESPONSE_RESULT_OK = "response_result_ok";
    /**
     * When true, back at the root of history and the close button start MainActivity instead of
     * finishing this screen.
     */
    public static final String INTENT_BACK_TO_HOME = "back_to_home";
    public static final String INTENT_ORDER_SN = "order_sn";

    CallBackFunction jsCallback;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    /**
     * Main bridge view. Every handler from registerBridgeHandlers is registered on this view only.
     */
    @BindView(R.id.webView)
    BridgeWebView webView;
    /**
     * Stays unconfigured until showFreeOrderPage runs, and is destroyed in onDestroy only if it
     * was made visible.
     */
    @BindView(R.id.freeOrderWebView)
    BridgeWebView freeOrderWebView;
    @BindView(R.id.rl_close)
    RelativeLayout rlClose;
    @BindView(R.id.tv_in_and_out)
    TextView tvInAndOut;
    @BindView(R.id.ll_web)
    LinearLayout llWeb;
    @BindView(R.id.prb)
    ProgressBar prb;

    /**
     * Reset by every loadContent call. An empty value sends loading down the inline HTML path.
     */
    String pageUrl = "";
    private boolean needFinish = false;
    private Handler handler;
    /**
     * Posted by MyWebChromeClient 200 ms after progress reaches 100, so the full bar shows briefly
     * before it disappears.
     */
    private Runnable hideProgressTask = new Runnable() {
        @Override
        public void run() {
            prb.setVisibility(View.GONE);
        }
    };
    /**
     * Set true only by freeOrderWebView's load-finish listener. Both flags are reset to false on
     * each loadContent.
     */
    boolean pageLoaded = false;
    boolean pageLoadPending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jsbwebview);
        ButterKnife.bind(this);
        StatusBarUtil.setTransparent(this);
        Utils.setStatusTextColor(true, this);
        // Passes the header TextView to the bridge view.
        webView.setTitle(title);
        handler = new Handler();
        initWebView();
        loadContent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        loadContent();
    }

    /**
     * Runs once per activity instance. Reloads through onNewIntent reuse this configuration.
     */
    private void initWebView() {
        webView.setDefaultHandler(new DefaultHandler());

        webView.setWebChromeClient(new MyWebChromeClient());

        // android 5.0允许webview加载 http 资源
        WebSettings webSettings = webView.getSettings();
        // With the app cache off and LOAD_NO_CACHE set, every load fetches from the network
        // instead of serving stored copies.
        webSettings.setAppCacheEnabled(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 the default blocks http sub-resources inside https pages. This mode
            // permits them. The constant comes from the platform WebSettings class.
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setAllowFileAccess(true);



        // 监听返回键
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                boolean handled = false;
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                        webView.goBack();
                        handled = true;
                    }
                }
                return handled;
            }
        });

        registerBridgeHandlers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    /**
     * Matched in onActivityResult to tell a returning login screen from a returning order list.
     */
    private static final int REQUEST_CODE_LOGIN = 66;
    private static final int REQUEST_CODE_ORDER_LIST = 77;

    /**
     * A URL takes precedence over inline HTML. When neither extra is present the screen finishes
     * at once, because it has nothing to show.
     */
    private void loadContent() {
        needFinish = getIntent().getBooleanExtra(INTENT_IS_NEED_FINISH, false);
        pageLoaded = false;
        pageLoadPending = false;
        pageUrl = getIntent().getStringExtra(INTENT_URL);
        if (TextUtils.isEmpty(pageUrl)) {
            String code = getIntent().getStringExtra(INTENT_HTML_CODE);
            if (TextUtils.isEmpty(code)) {
                finish();
            } else {
                // The base URL is null, so the HTML is not tied to any page origin.
                webView.loadDataWithBaseURL(null, code, "text/html", "utf-8", null);
            }
        } else {
            String title = getIntent().getStringExtra(INTENT_TITLE);
            if (!TextUtils.isEmpty(title)) {
                // A caller-supplied title tells the BridgeWebViewClient not to take the page's own
                // title, so the intent's text stays in the header.
                if (webView.getWebViewClient() != null && webView.getWebViewClient() instanceof BridgeWebViewClient) {
                    ((BridgeWebViewClient) webView.getWebViewClient()).setUseWebTitle(false);
                }else {
                    ((BridgeWebViewClient) webView.getWebViewClient()).setUseWebTitle(true);
                }
                this.title.setText(title);
            }else {
                // Clears any title left from an earlier intent and hands the header over to the
                // page's own title.
                this.title.setText("");
                ((BridgeWebViewClient) webView.getWebViewClient()).setUseWebTitle(true);
            }
            webView.loadUrl(pageUrl);
        }

    }

    /**
     * Each name is the string page script calls. data is the raw string the page sent, and
     * function returns a reply. openOrderList, logout, appUpgrade, loadScreenShotPage, login,
     * goToOrderList and selectCoupon never call function.
     */
    private void registerBridgeHandlers() {
        webView.registerHandler("getUser", new BridgeHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                // Replies with a freshly constructed BaseUserParam serialized to JSON. Its fields
                // come from its own constructor.
                BaseUserParam user = new BaseUserParam();
                function.onCallBack(JsonUtils.getInstance().toJson(user));
            }
        });
        webView.registerHandler("jsCallNative", new BridgeHandler() {

            @Override
            public void handle(String data, CallBackFunction function) {
                // Echoes the page's data back unchanged.
                function.onCallBack(data);
            }

        });

        webView.registerHandler("pageRedirect", new BridgeHandler() {

            @Override
            public void handle(String data, CallBackFunction function) {
                Gson gson = new Gson();
                // Gson returns null for null or empty input and throws on malformed JSON. The null
                // check covers only the first case.
                TitleBean bean = gson.fromJson(data, TitleBean.class);
                if (bean != null) {
                    title.setText(bean.getTitle());
                    if ("wallet".equals(bean.getName())) {
                        tvInAndOut.setVisibility(View.GONE);
                    } else {
                        tvInAndOut.setVisibility(View.GONE);
                    }
                }
                function.onCallBack(data);
            }
        });

        webView.registerHandler("openOrderList", new BridgeHandler() {

            @Override
            public void handle(String data, CallBackFunction function) {
                //订单
                Intent orderIntent = new Intent(CommentWebviewActivity.this, OrderActivity.class);
                // Opens the order list without a result code, so unlike goToOrderList, returning
                // from it does not refresh points.
                startActivity(orderIntent);
            }
        });

        webView.registerHandler("logout", new BridgeHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                logoutRequest();
            }
        });

        webView.registerHandler("jsCallPayWX", new BridgeHandler() {

            @Override
            public void handle(String data, CallBackFunction function) {
                Gson gson = new Gson();
                // The page supplies the already signed request as JSON, which is parsed and then
                // handed to PayManager together with payDialog.
                ResponseWXpaysign params = gson.fromJson(data, ResponseWXpaysign.class);
                PayCallback payCallback = new PayCallback() {
                    @Override
                    public void onSuccess() {
                        PayResult2JSBean p = new PayResult2JSBean(true, "支付成功");
                        // The outcome is delivered asynchronously to the page through the
                        // getPayResult handler.
                        onGetPayresult(p);
                        if (needFinish) {
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(String errMessage) {
                        PayResult2JSBean p = new PayResult2JSBean(false, errMessage);
                        onGetPayresult(p);
                    }
                };
                PayManager.getInstance().payWithWeChatDialog(CommentWebviewActivity.this, params, payCallback, payDialog);
                // Replies at once with the page's own data, before payment completes. The real
                // outcome arrives later through getPayResult.
                function.onCallBack(data);
            }

        });

        webView.registerHandler("jsCallPayZFB", new BridgeHandler() {

            @Override
            public void handle(String data, CallBackFunction function) {
                Gson gson = new Gson();
                ZFBPayBean bean = gson.fromJson(data, ZFBPayBean.class);
                PayManager.getInstance().payWithAlipay(CommentWebviewActivity.this, bean.getOrderInfo(), new PayResultListener() {
                    @Override
                    public void onSuccess() {
                        PayResult2JSBean p = new PayResult2JSBean(true, "支付成功");
                        // Same success handling as the WX path: notify the page, then close with
                        // RESULT_OK if needFinish is set.
                        onGetPayresult(p);
                        if (needFinish) {
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(String errMessage) {
                        PayResult2JSBean p = new PayResult2JSBean(false, errMessage);
                        onGetPayresult(p);
                    }
                });
                // As with the WX path, this immediate reply only acknowledges the call. It does
                // not report the payment result.
                function.onCallBack(data);
            }

        });

        webView.registerHandler("backToHome", new BridgeHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                Intent intent = new Intent(CommentWebviewActivity.this, MainActivity.class);
                // Starts MainActivity without finishing this screen.
                startActivity(intent);
                function.onCallBack(data);
            }
        });

        webView.registerHandler("finishWebView", new BridgeHandler() {

            @Override
            public void handle(String data, CallBackFunction function) {
                // Both branches finish. Only non-empty data consults INTENT_RESPONSE_RESULT_OK.
                // The reply is still sent after finish(), because finish does not destroy the
                // activity synchronously.
                if (TextUtils.isEmpty(data)) {
                    finish();
                    function.onCallBack(data);
                } else {
                    if (getIntent().getBooleanExtra(CommentWebviewActivity.INTENT_RESPONSE_RESULT_OK, false)) {
                        setResult(Activity.RESULT_OK);
                    }
                    finish();
                    function.onCallBack(data);
                }

            }
        });

        webView.registerHandler("getCarInfo", new BridgeHandler() {

            @Override
            public void handle(String data, CallBackFunction function) {
                // Returns the extra exactly as the caller passed it, or null if the extra is
                // absent.
                String carInfo = getIntent().getStringExtra(CommentWebviewActivity.INTENT_BILLING_INFO);
                function.onCallBack(carInfo);
            }
        });

        webView.registerHandler("carFeedBack", new BridgeHandler() {

            @Override
            public void handle(String data, CallBackFunction function) {
                //车辆反馈页面跳转
                startActivity(new Intent(CommentWebviewActivity.this, CarFeedBackActivity.class));
                function.onCallBack(data);
            }
        });

        webView.registerHandler("chargeFeedBack", new BridgeHandler() {

            @Override
            public void handle(String data, CallBackFunction function) {
                //充电桩反馈页面跳转
                startActivity(new Intent(CommentWebviewActivity.this, PileFeedBackActivity.class));
                function.onCallBack(data);
            }
        });

        webView.registerHandler("moreQuestion", new BridgeHandler() {

            @Override
            public void handle(String data, CallBackFunction function) {
                //跳转更多问题
                Intent qusIntent = new Intent(CommentWebviewActivity.this, QuestionListActivity.class);
                startActivity(qusIntent);
                function.onCallBack(data);
            }
        });

        webView.registerHandler("getAreaCode", new BridgeHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                // Replies with the value PreferenceHelper stores under city_code.
                function.onCallBack(PreferenceHelper.getBase64String("city_code"));
            }
        });

        webView.registerHandler("getReturnStationSn", new BridgeHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                // Returns the station SN extra unchanged, or null if it is absent.
                String stationSn = getIntent().getStringExtra(CommentWebviewActivity.INTENT_RETURN_STATION_SN);
                function.onCallBack(stationSn);
            }
        });

        webView.registerHandler("toScanCharge", new BridgeHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                Intent intent = new Intent(CommentWebviewActivity.this, ScanChargingActivity.class);
                // The order SN is forwarded under the key usecar_order_sn, and chargeSource tells
                // the scan screen where the charge started.
                String orderNo = getIntent().getStringExtra(CommentWebviewActivity.INTENT_ORDER_SN);
                intent.putExtra("usecar_order_sn", orderNo);
                intent.putExtra("chargeSource", "RETURN_CAR");
                startActivity(intent);
                function.onCallBack(data);
            }
        });

        webView.registerHandler("shortTimeChargeSuccess", new BridgeHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                // Returns the extra unchanged, or null if it is absent.
                String str = getIntent().getStringExtra(CommentWebviewActivity.SHORTTIME_CHARGE_SUCCESS);
                function.onCallBack(str);
            }
        });

        webView.registerHandler("getParkingParam", new BridgeHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                // Returns the parking parameter extra unchanged, or null if it is absent.
                String parkParam = getIntent().getStringExtra(CommentWebviewActivity.INTENT_PARK_PARAM);
                function.onCallBack(parkParam);
            }
        });

        webView.registerHandler("appUpgrade", new BridgeHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                // Starts the version check. The page receives no reply, and any result is shown
                // natively.
                checkAppVersion();
            }
        });

        webView.registerHandler("loadScreenShotPage", new BridgeHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                // A null result, for example from empty data, shows a toast and leaves
                // freeOrderWebView hidden.
                ScreenShotParams params = JsonUtils.getInstance().fromJson(data, ScreenShotParams.class);
                if (params == null) {
                    AppUtils2.showToast("参数为空！");
                } else {
                    showFreeOrderPage(params.getUrl());
                }
            }
        });

        webView.registerHandler("getCityCode", new BridgeHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                String cityCode = PreferenceHelper.getBase64String("region_code");
                // Replaces the last two characters with 00. For example, 310115 becomes 310100.
                // Non-empty values of length 2 or less pass through unchanged, and null becomes an
                // empty string so the page never receives null.
                if (!StringUtils.isEmpty(cityCode) && cityCode.length() > 2) {
                    cityCode = cityCode.substring(0, cityCode.length() - 2) + "00";
                } else if (cityCode == null) {
                    cityCode = "";
                }
                function.onCallBack(cityCode);
            }
        });

        webView.registerHandler("login", new BridgeHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                Intent intent = new Intent(CommentWebviewActivity.this, SignInActivity.class);
                // The web_request_login flag marks the login as requested by a page. On return,
                // onActivityResult either reloads the page or closes this screen.
                intent.putExtra("web_request_login", true);
                startActivityForResult(intent, REQUEST_CODE_LOGIN);
            }
        });

        webView.registerHandler("goToOrderList", new BridgeHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                // Started for a result so that returning from the order list triggers
                // refreshUserPoints.
                startActivityForResult(new Intent(CommentWebviewActivity.this, OrderActivity.class), REQUEST_CODE_ORDER_LIST);
            }
        });

        webView.registerHandler("selectCoupon", new BridgeHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                // Empty data returns an empty couponId with a placeholder name. Otherwise the
                // coupon JSON is parsed and its id and name are returned. Both paths finish the
                // screen.
                if (TextUtils.isEmpty(data)) {
                    Intent intent = new Intent();
                    intent.putExtra("couponId", "");
                    intent.putExtra("couponName", "无可用");
                    setResult(Activity.RESULT_OK, intent);
                } else {
                    Gson gson = new Gson();
                    ChargingCouponRes res = gson.fromJson(data, ChargingCouponRes.class);
                    Intent intent = new Intent();
                    intent.putExtra("couponId", String.valueOf(res.getCouponId()));
                    intent.putExtra("couponName", res.getCouponName());
                    setResult(Activity.RESULT_OK, intent);
                }
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_LOGIN) {
            if (resultCode == Activity.RESULT_OK) {
                webView.reload();
            } else {
                finish();
            }
        } else if (requestCode == REQUEST_CODE_ORDER_LIST) {
            refreshUserPoints();
        }
    }

    /**
     * Shows the loading indicator before the request. Both the success and error paths hide it
     * again.
     */
    private void checkAppVersion() {
        showLoading();
        CommonModel.getInstance().getAppVersion(new ModelCallBack() {
            @Override
            public void success(@NonNull Object data) {
                handleAppVersion((ResponseVersion) data);
            }

            public void handleAppVersion(@NonNull ResponseVersion data) {
                hideLoading();
                // Only a flag value of 1 opens the update dialog. Any other value shows the
                // up-to-date toast.
                if (data.getHasVersionUpdate() == 1) {
                    // Kept in a field because downloadApk reads the URL and version name later,
                    // after the dialog and the permission prompt.
                    versionInfo = data.getVersionInfo();
                    showVersionDialog(versionInfo);
                } else {
                    AppUtils2.showToast("已是最新版本");
                }
            }

            @Override
            public void error(int status, String message) {
                hideLoading();
                AppUtils2.showToast(message);
            }


        });
    }

    ResponseVersion.VersionInfo versionInfo;

    /**
     * A null versionInfo shows nothing. Confirming in the dialog leads to the storage permission
     * request, and the dismiss callback does nothing.
     */
    private void showVersionDialog(ResponseVersion.VersionInfo versionInfo) {
        if (versionInfo != null) {
            NewVersionDialog dialog = new NewVersionDialog(this, versionInfo, new ValueCallback<ResponseVersion.VersionInfo>() {
                @Override
                public void onValue(ResponseVersion.VersionInfo value) {
                    requestStoragePermission();
                }
            }, new SimpleCallback() {
                @Override
                public void onDone() {

                }
            });
            dialog.show();
        }
    }

    private void requestStoragePermission() {
        // Both storage permissions are requested together, and the helper emits a single Boolean.
        // Only a true value starts the download. Otherwise a dialog offers to open the settings.
        getPermissionHelper().request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).subscribe(new io.reactivex.functions.Consumer<Boolean>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Boolean granted) throws Exception {
                if(granted){
                    downloadApk();
                }else {
                    showPermissionDialog(CommentWebviewActivity.this, "设置权限", "您没有授权使用存储卡权限，是否去授权？",null);
                }
            }
        });
    }

    private void downloadApk(){
        // Cancelling the progress dialog sets the cancelled flag on the shared AppUpdater
        // instance.
        final UpdateAppDialog dialog = new UpdateAppDialog(this, null, new SimpleCallback() {
            @Override
            public void onDone() {
                AppUpdater.getInstance().setCancelled(true);
            }
        });
        // The file name is the fixed prefix plus the version name. For example, a versionName of
        // 2.1.0 gives yongche-android2.1.0.
        AppUpdater.getInstance().start(
                versionInfo.getUrl(),
                "yongche-android" +versionInfo.getVersionName(),
                new AppUpdater.UpdateListener() {
                    @Override
                    public void onStart() {
                        // The progress dialog appears only when the updater reports that it has
                        // started. Progress values are forwarded to it, and errors show a toast.
                        dialog.show();
                    }

                    @Override
                    public void onProgress(int progress) {
                        dialog.setProgress(progress);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onError(String msg) {
                        AppUtils2.showToast(msg);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            if (getIntent().getBooleanExtra(CommentWebviewActivity.INTENT_BACK_TO_HOME, false)) {
                // Starts MainActivity without calling finish on this screen.
                startActivity(new Intent(this, MainActivity.class));
            } else {
                if (getIntent().getBooleanExtra(CommentWebviewActivity.INTENT_RESPONSE_RESULT_OK, false)) {
                    setResult(Activity.RESULT_OK);
                }
                finish();
            }
        }
    }

    @OnClick({R.id.back, R.id.rl_close, R.id.tv_in_and_out})
    public void onClick(View view) {
        // The back button steps back through web history before it closes anything.
        if (view.getId() == R.id.back) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                if (getIntent().getBooleanExtra(CommentWebviewActivity.INTENT_BACK_TO_HOME, false)) {
                    startActivity(new Intent(this, MainActivity.class));
                } else {
                    if (getIntent().getBooleanExtra(CommentWebviewActivity.INTENT_RESPONSE_RESULT_OK, false)) {
                        setResult(Activity.RESULT_OK);
                    }
                    finish();
                }
            }
        } else if (view.getId() == R.id.rl_close) {
            // The close button ignores web history and leaves at once.
            if (getIntent().getBooleanExtra(CommentWebviewActivity.INTENT_BACK_TO_HOME, false)) {
                startActivity(new Intent(this, MainActivity.class));
            } else {
                if (getIntent().getBooleanExtra(CommentWebviewActivity.INTENT_RESPONSE_RESULT_OK, false)) {
                    setResult(Activity.RESULT_OK);
                }
                finish();
            }
        } else if (view.getId() == R.id.tv_in_and_out) {
            // Loads a fixed account-details address in the same view, adding to web history so
            // back returns to the previous page.
            webView.loadUrl("http://test.carapp.example/h5/app/main/#/account-details");
        }
    }

    //region js call android method referrence
    //获取js 调用android 支付宝/微信支付后的result方法
    public void onGetPayresult(PayResult2JSBean params) {

        // Serializes the result and pushes it to the page's getPayResult handler. Any answer from
        // the page is ignored.
        String json = new Gson().toJson(params);
        webView.callHandler("getPayResult", json, new CallBackFunction() {

            @Override
            public void onCallBack(String data) {
            }

        });
    }

    //获取js 调用android 分享结果方法
    public void onShareResult(ShareCallback callback) {
        // Pushes the share result to the page's getShareResult handler and ignores the answer.
        String json = JsonUtils.getInstance().toJson(callback);
        webView.callHandler("getShareResult", json, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });
    }

    //动态刷新用户积分数据
    public void refreshUserPoints() {
        // Sends no payload. The page's refreshUserPoints handler only receives the signal to
        // reload.
        webView.callHandler("refreshUserPoints", null, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });
    }

    //endregion

    @Override
    protected void onDestroy() {
        // Destroys the main view before super.onDestroy. freeOrderWebView is destroyed only if
        // showFreeOrderPage made it visible.
        webView.destroy();
        if(freeOrderWebView.getVisibility() != View.GONE){
            freeOrderWebView.destroy();
        }
        super.onDestroy();
    }


    private void showFreeOrderPage(String url) {
        // Made visible before configuration, which also marks it for destruction in onDestroy.
        freeOrderWebView.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later, this static platform switch makes WebView draw the whole
            // document rather than only the visible part. It affects the whole process.
            WebView.enableSlowWholeDocumentDraw();
        }

        // Repeats the configuration that initWebView applies to webView, but registers no named
        // handlers on this view. It runs again on every call.
        freeOrderWebView.setDefaultHandler(new DefaultHandler());
        freeOrderWebView.setWebChromeClient(new MyWebChromeClient());

        // android 5.0允许webview加载 http 资源
        WebSettings webSettings = freeOrderWebView.getSettings();
        webSettings.setAppCacheEnabled(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setAllowFileAccess(true);

        freeOrderWebView.setOnPageLoadFinishListener(new BridgeWebView.OnPageLoadFinishListener() {
            @Override
            public void onPageLoadFinish() {
                // Records that the secondary page finished loading. loadContent resets this flag.
                pageLoaded = true;
                if(pageLoadPending){
                }
            }
        });

        // Loads the URL taken from the screenshot parameters.
        freeOrderWebView.loadUrl(url);
    }

    public void logoutRequest() {
        // Clears the stored user and then opens MainActivity. This screen is not finished.
        MainAppcation.getInstance().clearUser();
        startActivity(new Intent(this, MainActivity.class));
    }

    /**
     * One class serves both bridge views, and both drive the same prb bar.
     */
    private class MyWebChromeClient extends WebChromeClient{
        @Override
        public void onProgressChanged(com.tencent.smtt.sdk.WebView view, int newProgress) {
            // At 100 the bar is filled and hidden 200 ms later. Any lower value makes the bar
            // visible again if a previous hide has run.
            if(newProgress == 100){
                prb.setProgress(100);
                handler.postDelayed(hideProgressTask, 200);
            }else if(prb.getVisibility() == View.GONE){
                prb.setVisibility(View.VISIBLE);
            }
            // Raises small values to 5 so the bar shows a visible sliver at the start. For
            // example, 2 becomes 5, while 40 stays 40.
            newProgress = newProgress < 5 ? 5 :newProgress;
            prb.setProgress(newProgress);
            // super receives the adjusted value, not the original one.
            super.onProgressChanged(view, newProgress);
        }
    }
}
