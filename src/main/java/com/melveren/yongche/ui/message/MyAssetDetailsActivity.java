/*
 * Shows one message in full, identified by the "id" intent extra. onCreate inflates the layout,
 * then sets up the toolbar, then looks up the three detail views before starting the request, so
 * the callback always finds them set. The request shows a loading state, and both the success and
 * failure paths hide it again. On success the time, HTML body and title are filled in.
 */
package com.melveren.yongche.ui.message;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.melveren.yongche.R;
import com.melveren.yongche.base.BaseAutoActivity;
import com.melveren.yongche.model.MessageModel;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.request.Get_user_message_by_idRequest;
import com.melveren.yongche.model.response.ResponseUserMessageById;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/*
    我的消息详情*/
public class MyAssetDetailsActivity extends BaseAutoActivity {

    /**
     * Detail views, assigned in initView and only written by the request callback.
     */
    private TextView timeView;
    private WebView contentView;
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messagedetails);
        initToolbar();
        initView();
    }

    private void initToolbar() {
        // throttleFirst passes the first back click and drops any further clicks within the next 2
        // seconds, so finish runs once per burst. The subscription is handed to the base class
        // through addDisposable.
        addDisposable(RxView.clicks(findViewById(R.id.back)).throttleFirst(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        finish();
                    }
                }));

        TextView titleText = (TextView) findViewById(R.id.title);
        titleText.setText("消息详情");
    }

    public void initView() {
        timeView = (TextView) findViewById(R.id.message_time);
        contentView = (WebView) findViewById(R.id.message_content);
        titleView = (TextView) findViewById(R.id.message_title);

        // Appending "" turns a missing extra into the text "null", which is then sent as the id. A
        // present extra is passed through unchanged.
        loadMessageDetail(getIntent().getStringExtra("id") + "");
    }

    private void loadMessageDetail(String id) {
        Get_user_message_by_idRequest request = new Get_user_message_by_idRequest();
        request.setUser_message_id(id);
        // Loading is shown before the call, and each callback path hides it, so it does not stay
        // on screen after either outcome.
        showLoading();
        MessageModel.getInstance().getUserMessageById(request, new ModelCallBack<ResponseUserMessageById>() {
            @Override
            public void success(ResponseUserMessageById result) {
                displayMessage(result);
            }

            private void displayMessage(ResponseUserMessageById result) {
                hideLoading();
                if (result != null) {
                    timeView.setText(result.modified_on);
                    // A null base URL makes the WebView use about:blank as the base, so relative
                    // links in the HTML body have nothing to resolve against.
                    contentView.loadDataWithBaseURL(null, result.user_message_content, "text/html", "utf-8", null);
                    titleView.setText(result.user_message_title);
                }
            }

            @Override
            public void error(int errorCode, String message) {
                // On failure only the loading state is removed, and the views keep their layout
                // contents.
                hideLoading();
            }
        });
    }

}
