package com.melveren.yongche.ui.message;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.melveren.yongche.R;
import com.melveren.yongche.base.BaseActivity;
import com.melveren.yongche.model.MessageModel;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.request.Get_activity_by_idRequest;
import com.melveren.yongche.model.response.ResponseActivityById;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * @Description Activity消息详情
 */
public class ActivityListDetailsActivity extends BaseActivity implements View.OnClickListener {
    private WebView contentWebView;
    private TextView contentTitleView;
    private TextView titleView, timeView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_messagedetails);
        setupListeners();
        initView();
        initData();

    }

    private void setupListeners() {
        addDisposable(RxView.clicks(findViewById(R.id.back))
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {
                        finish();
                    }
                }));

        ((TextView) findViewById(R.id.title)).setText("活动消息");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    public void initView(){
        timeView = (TextView) findViewById(R.id.message_time);
        contentWebView = (WebView) findViewById(R.id.message_content);
        contentTitleView = (TextView) findViewById(R.id.message_title);
        titleView = (TextView) findViewById(R.id.title);

    }
    public void initData(){
        titleView.setText("活动消息");
        loadActivityDetail(getIntent().getStringExtra("id"));
    }

    private void loadActivityDetail(String id){
        Get_activity_by_idRequest model = new Get_activity_by_idRequest();
        model.setActivity_id(id);
        showLoading();
        MessageModel.getInstance().getActivityMessageById(model, new ModelCallBack() {
            @Override
            public void success(Object data) {
                handleDetail((ResponseActivityById) data);
            }

            private void handleDetail(ResponseActivityById data) {
                hideLoading();

                if (data != null) {
                    timeView.setText(data.modified_on);
                    contentWebView.loadDataWithBaseURL(null, data.activity_content, "text/html", "utf-8", null);
                    contentTitleView.setText(data.activity_title);
                }
            }

            @Override
            public void error(int code, String msg) {
                hideLoading();
            }
        });
    }
}
