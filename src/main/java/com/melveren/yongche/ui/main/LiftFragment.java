/*
 * Shows a web page in a BridgeWebView and drives prb from its load progress. onCreateView binds
 * the views, creates the Handler and sets up webView. ProgressChromeClient fills the bar and, at
 * 100, posts hideProgressTask on that Handler. onDestroyView tears this down, and the bound fields
 * hold views only between these two calls.
 */
package com.melveren.yongche.ui.main;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.melveren.yongche.R;
import com.melveren.yongche.webview.BridgeWebView;
import com.melveren.yongche.webview.DefaultHandler;

public class LiftFragment extends Fragment {
    Unbinder unbinder;

    @BindView(R.id.freeOrderWebView)
    BridgeWebView freeOrderWebView;
    @BindView(R.id.webView)
    BridgeWebView webView;
    @BindView(R.id.prb)
    ProgressBar prb;
    @BindView(R.id.web_parent)
    RelativeLayout webParent;

    private Handler handler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lift, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Created with no Looper argument, so it posts to the thread running onCreateView, the
        // main thread, where prb may be touched.
        handler = new Handler();
        initWebView();
        return view;
    }

    private void initWebView() {
        webView.setDefaultHandler(new DefaultHandler());
        webView.setWebChromeClient(new ProgressChromeClient());

        WebSettings settings = webView.getSettings();
        // App cache off and LOAD_NO_CACHE together make each load fetch from the network instead
        // of stored copies.
        settings.setAppCacheEnabled(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        settings.setAllowFileAccess(true);
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean b = false;
                // Only a back key press with history is consumed; otherwise returning false lets
                // the key go on to the host, so back leaves the screen once history is empty.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                    webView.goBack();
                    b = true;
                }
                return b;
            }
        });
        webView.loadUrl("https://www.baidu.com/");

        initPlaceholder();
    }

    private void initPlaceholder() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops a pending hide so it cannot run after unbind has set prb to null; unbind comes
        // last because the steps before it still use webView.
        handler.removeCallbacks(hideProgressTask);
        webView.setWebChromeClient(null);
        webView.stopLoading();
        webView.destroy();
        unbinder.unbind();
    }

    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                // 加载完毕
                prb.setProgress(100);
                handler.postDelayed(hideProgressTask, 200);
            } else {
                if (prb.getVisibility() == View.GONE) {
                    prb.setVisibility(View.VISIBLE);
                }
            }

            // A report of 2 is drawn as 5 so the bar never looks empty while shown; 100 is drawn
            // full and hidden 200 ms later.
            if (newProgress < 5) {
                newProgress = 5;
            }
            prb.setProgress(newProgress);
            super.onProgressChanged(view,newProgress);
        }
    }

    /**
     * One shared instance, so removeCallbacks in onDestroyView matches the task that was posted.
     */
    private Runnable hideProgressTask = new Runnable() {
        @Override
        public void run() {
            prb.setVisibility(View.GONE);
        }
    };
}
