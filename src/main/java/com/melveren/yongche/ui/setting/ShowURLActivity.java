/*
 * Shows a web page inside the app, with the address and title supplied through intent extras by
 * the caller. initView binds the views, initData loads the page and installs the clients, and
 * initEvent wires the back button, so initData must run after initView. Links stay inside the same
 * WebView except tel: links, which open the phone dialer. Both the on-screen back button and the
 * hardware back key step back through the page history only when the caller set go_back_wab;
 * otherwise they close the activity.
 */
package com.melveren.yongche.ui.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melveren.yongche.R;
import com.melveren.yongche.base.BaseActivity;

public class ShowURLActivity extends BaseActivity implements View.OnClickListener {
    private WebView webView;
    private ImageView backButton;
    private TextView titleView;
    private ProgressBar progressBar;
    /**
     * Read once from the go_back_wab extra, defaulting to false when the caller omits it.
     */
    private boolean goBackEnabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showurl);
        initView();
        initData();
        initEvent();
    }


    public void initView() {
        webView = (WebView) findViewById(R.id.wb_webView);
        backButton = (ImageView) findViewById(R.id.back);
        titleView = (TextView) findViewById(R.id.title);
        progressBar = (ProgressBar) findViewById(R.id.pb_progressbar);
    }

    public void initData() {
        String url = getIntent().getStringExtra("url");

        // Concatenating with an empty string turns a missing title extra into the text null
        // instead of passing null to setText.
        titleView.setText(getIntent().getStringExtra("title") + "");
        goBackEnabled = getIntent().getBooleanExtra("go_back_wab", false);
        //加载需要显示的网页
        webView.loadUrl(url);
        //启用支持javascript
        WebSettings settings = webView.getSettings();
        // JavaScript is enabled for whatever page the url extra points to, since the page is
        // loaded from the caller's address unchanged.
        settings.setJavaScriptEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        //设置Web视图
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // tel: links are handed to the system dialer, and the current page is reloaded so
                // the WebView stays on it.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent("android.intent.action.DIAL",
                            Uri.parse(url));
                    startActivity(intent);
                    view.reload();
                } else {
                    view.loadUrl(url);
                }
                // Returning true tells the WebView this method handled the navigation itself,
                // which is why every other URL is loaded explicitly above.
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden once loading reaches 100 and shown with the current percentage
                // for every lower value.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });

    }

    public void initEvent() {
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // History is only used when both conditions hold; with goBackEnabled false, back
                // closes the page even if earlier pages exist.
                if (webView.canGoBack() && goBackEnabled) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack() && goBackEnabled) {
                webView.goBack();
            } else {
                finish();
            }
            // Consuming the back key here keeps the default behaviour from also running; other
            // keys fall through to the superclass.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
