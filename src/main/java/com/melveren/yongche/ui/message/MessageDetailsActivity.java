/*
 * Shows one system message. onCreate sets up the back button and header, binds the views, then
 * reads the "id" extra and requests that message. The response fills the time, renders the HTML
 * body in a WebView and sets the title, with the city name in brackets in front when one is given.
 * The loading indicator is shown before the request and hidden on both success and error.
 */
package com.melveren.yongche.ui.message;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.melveren.yongche.R;
import com.melveren.yongche.base.BaseActivity;
import com.melveren.yongche.model.MessageModel;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.request.Get_system_message_by_idRequest;
import com.melveren.yongche.model.response.ResponseSystemMessageById;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 功能：系统消息详情
 */

public class MessageDetailsActivity extends BaseActivity {
    private TextView timeView;
    private WebView contentView;
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messagedetails);
        setupHeader();
        initView();
        initData();
    }

    private void setupHeader() {
        // throttleFirst lets only the first click in each 2-second window through, so repeated
        // taps call finish once. The subscription is handed to addDisposable.
        addDisposable(RxView.clicks(findViewById(R.id.back))
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        finish();
                    }
                }));
        // This local refers to the header's R.id.title view. It is separate from the titleView
        // field, which initView binds to R.id.message_title.
        TextView titleView = (TextView) findViewById(R.id.title);
        titleView.setText("系统消息");
    }

    public void initView() {
        timeView = (TextView) findViewById(R.id.message_time);
        contentView = (WebView) findViewById(R.id.message_content);
        titleView = (TextView) findViewById(R.id.message_title);
    }

    public void initData() {
        // getStringExtra gives null when the extra is absent, and the value is passed on
        // unchecked.
        String id = (String) getIntent().getStringExtra("id");
        loadMessage(id);
    }

    private void loadMessage(String messageId) {
        //请求参数实体类
        Get_system_message_by_idRequest request = new Get_system_message_by_idRequest();
        request.setMessage_id(messageId);
        showLoading();
        // The view fields bound in initView are used in the callback, so initView must run before
        // loadMessage.
        MessageModel.getInstance().getSystemMessageById(request, new ModelCallBack() {
            @Override
            public void success(Object data) {
                handleMessage((ResponseSystemMessageById) data);
            }

            @Override
            public void error(int errorCode, String errorMsg) {
                hideLoading();
            }

            public void handleMessage(ResponseSystemMessageById response) {
                hideLoading();
                if (response != null) {
                    timeView.setText(response.modified_on);
                    // With a null base URL the HTML is loaded as UTF-8 text/html with no page
                    // address, and no history URL is recorded.
                    contentView.loadDataWithBaseURL(null, response.system_message_content,
                            "text/html", "utf-8", null);
                    // Example: city "Beijing" and title "Notice" give "【Beijing】Notice". A null or
                    // empty city leaves the title without a prefix.
                    String cityName = response.city_name;
                    String cityString = "";
                    if (cityName != null && !cityName.equals("")) {
                        cityString = "【" + cityName + "】";
                    }
                    titleView.setText(cityString + response.system_message_title);
                }
            }
        });
    }
}
