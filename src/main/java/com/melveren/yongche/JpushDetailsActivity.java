/*
 * Shows one push message fetched by id through MessageModel: title, content, time and an optional
 * cover image. The id comes from the "id" intent extra and is stored in a request built once in
 * initView. loadMessage sends that request when the screen opens and again on each
 * swipe-to-refresh, and both of its callbacks hide the loading view and stop the refresh spinner.
 */
package com.melveren.yongche;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melveren.yongche.base.BaseActivity;
import com.melveren.yongche.model.MessageModel;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.response.RequestPushMessageById;
import com.melveren.yongche.model.response.ResponsePushMessageById;
import com.melveren.yongche.tools.AppUtils;
import com.melveren.yongche.tools.StatusBarHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class JpushDetailsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private TextView contentText;
    private ImageView coverImage;
    /**
     * Built once in initView; every refresh sends it again unchanged.
     */
    private RequestPushMessageById messageRequest;
    private SwipeRefreshLayout refreshLayout;
    private TextView timeText;
    private TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jpush_details);
        setupTitleBar();
        initView();
    }

    private void setupTitleBar() {
        addDisposable(RxView.clicks(findViewById(R.id.back)).throttleFirst(2L, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        JpushDetailsActivity.this.finish();
                    }
                }));
        ((TextView) findViewById(R.id.title)).setText("消息详情");
    }

    public void initView() {
        this.titleText = (TextView) findViewById(R.id.tv_message_title);
        this.contentText = (TextView) findViewById(R.id.tv_message_content);
        this.timeText = (TextView) findViewById(R.id.tv_message_time);
        this.coverImage = (ImageView) findViewById(R.id.iv_img);
        this.refreshLayout = (SwipeRefreshLayout) findViewById(R.id.id_swipe_ly);
        this.refreshLayout.setOnRefreshListener(this);
        // A missing extra gives an id of 0, which is still sent.
        int id = getIntent().getIntExtra("id", 0);
        ViewGroup.LayoutParams layoutParams = this.coverImage.getLayoutParams();
        layoutParams.width = StatusBarHelper.getScreenWidth((Context) this);
        // The cover spans the screen width at an 11:6 ratio; on a screen 1080 pixels wide, the
        // height is 1080*6/11 = 589 after integer division.
        layoutParams.height = (layoutParams.width * 6) / 11;
        this.coverImage.setLayoutParams(layoutParams);
        this.messageRequest = new RequestPushMessageById();
        this.messageRequest.setMessage_id(id);
        loadMessage();
    }

    private void loadMessage() {
        showLoading();
        MessageModel.getInstance().getPushMessageById(this.messageRequest, new ModelCallBack<ResponsePushMessageById>() {
            @Override
            public void success(ResponsePushMessageById response) {
                handleMessage(response);
            }

            public void handleMessage(ResponsePushMessageById response) {
                JpushDetailsActivity.this.hideLoading();
                // Stops the swipe spinner whether the load came from onRefresh or from initView.
                JpushDetailsActivity.this.refreshLayout.setRefreshing(false);
                JpushDetailsActivity.this.titleText.setText(response.msg_push_title);
                JpushDetailsActivity.this.contentText.setText(response.msg_push_content);
                // msg_push_addtime is multiplied by 1000 to give milliseconds before formatting.
                JpushDetailsActivity.this.timeText.setText(AppUtils.formatMillis(response.msg_push_addtime * 1000L, "yyyy-MM-dd HH:mm:ss"));
                // A null or empty cover URL hides the image view.
                if (response.msg_push_cover == null || response.msg_push_cover.equals("")) {
                    JpushDetailsActivity.this.coverImage.setVisibility(View.GONE);
                } else {
                    // ImageLoader loads the URL into the view asynchronously.
                    ImageLoader.getInstance().displayImage(response.msg_push_cover, JpushDetailsActivity.this.coverImage);
                }
            }

            @Override
            public void error(int code, String err) {
                JpushDetailsActivity.this.hideLoading();
                // On failure the content already shown stays on screen.
                JpushDetailsActivity.this.refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        loadMessage();
    }
}
