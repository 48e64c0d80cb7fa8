/*
 * Builds the message-centre screen. It shows one summary row each for promotions, system messages
 * and the user's own messages. onCreate binds the views, then starts three independent requests
 * whose callbacks fill their own rows. The system and user rows also decide whether to show a
 * marker by comparing the first item's id with an id stored in preferences. Tapping a row hides
 * its marker and, for system and user messages, opens the matching list screen.
 */
package com.melveren.yongche.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melveren.yongche.R;
import com.melveren.yongche.app.AppConstants;
import com.melveren.yongche.base.BaseActivity;
import com.melveren.yongche.model.MessageModel;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.request.Get_activity_listRequest;
import com.melveren.yongche.model.request.Get_system_message_listRequest;
import com.melveren.yongche.model.request.Get_user_message_listRequest;
import com.melveren.yongche.model.response.BaseListResponse;
import com.melveren.yongche.model.response.MessageVersionInfo;
import com.melveren.yongche.model.response.PromotionMessageListBean;
import com.melveren.yongche.model.response.ResponseSystemMessageListBean;
import com.melveren.yongche.model.response.ResponseUserMessageListBean;
import com.melveren.yongche.tools.PreferenceHelper;
import com.melveren.yongche.widgets.CustomTextView;

public class NewMessageActivity extends BaseActivity {


    /**
     * Log tag, used only when the user-message request fails.
     */
    private static final String TAG = NewMessageActivity.class.getSimpleName();
    /**
     * Filled by ButterKnife.bind in onCreate and nulled by the binding's unbind. They are null
     * outside that window.
     */
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right)
    ImageView right;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.cv_service)
    FrameLayout cvService;
    @BindView(R.id.tv_service_time)
    TextView tvServiceTime;
    /**
     * The three CustomTextView fields serve as row markers. Their visibility is set with
     * CustomTextView.InnerStatus values, not View constants.
     */
    @BindView(R.id.tv_service_title_text)
    CustomTextView tvServiceMessageText;
    @BindView(R.id.tv_promotion_message)
    TextView tvPromotionMessage;
    @BindView(R.id.tv_promotion_time)
    TextView tvPromotionTime;
    @BindView(R.id.cv_activity)
    FrameLayout cvActivity;
    @BindView(R.id.tv_system_title_text)
    CustomTextView tvSystemTitleText;
    @BindView(R.id.tv_system_message)
    TextView tvSystemMessage;
    @BindView(R.id.tv_system_time)
    TextView tvSystemTime;
    @BindView(R.id.cv_system)
    FrameLayout cvSystem;
    @BindView(R.id.tv_mine_message_text)
    CustomTextView tvMineMessageText;
    @BindView(R.id.tv_mine_message)
    TextView tvMineMessage;
    @BindView(R.id.tv_mine_time)
    TextView tvMineTime;
    @BindView(R.id.cv_mine)
    FrameLayout cvMine;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_message);
        // Must run before initTitle and loadData, since both dereference bound fields.
        ButterKnife.bind(this);
        initTitle();
        loadData();
    }

    private void initTitle() {
        title.setText("消息中心");
    }

    private void loadData() {
        // Reads the object stored under the server key, which may be null if nothing was saved
        // there.
        MessageVersionInfo clientVersion = (MessageVersionInfo) PreferenceHelper.getObject(AppConstants.MESSAGE_SERVER_NAME);
        // After this the client key holds the same value as the server key.
        PreferenceHelper.saveValue(AppConstants.MESSAGE_CLIENT_NAME, clientVersion);

        setupListeners();
        // All three requests start back to back without waiting for one another. Their callbacks
        // may arrive in any order, and each touches only its own row.
        loadPromotionMessage();
        loadSystemMessage();
        loadMineMessage();
    }

    private void setupListeners() {

    }

    private void loadMineMessage() {
        Get_user_message_listRequest request = new Get_user_message_listRequest();
        // Read once before the request and captured by the callback, so the comparison uses the
        // value stored when the screen opened. The request itself does not send it.
        int maxId = PreferenceHelper.getInt(AppConstants.MAX_USER_MESSAGE_ID_KEY);
        request.setUser_message_id(0);
        request.setType(1);
        MessageModel.getInstance().getUserMessageList(request, new ModelCallBack<BaseListResponse<ResponseUserMessageListBean>>(){

            @Override
            public void success(BaseListResponse<ResponseUserMessageListBean> result) {
               showMineMessage(result);
            }

            private void showMineMessage(BaseListResponse<ResponseUserMessageListBean> result) {
                // Only the first list element is shown. An empty list shows the placeholder and
                // hides the time.
                if (result.list.size() > 0) {
                    tvMineMessage.setText(result.list.get(0).user_message_title);
                    tvMineTime.setVisibility(View.VISIBLE);
                    tvMineTime.setText(result.list.get(0).created_on);
                    // The id string is parsed and compared with the stored int. For example, a
                    // stored 57 with a first id of "57" hides the marker, and "58" shows it. An id
                    // that is not a decimal integer throws NumberFormatException.
                    if (maxId == Integer.valueOf(result.list.get(0).user_message_id)) {
                        tvMineMessageText.setVisibility(CustomTextView.InnerStatus.GONE);
                    } else {
                        tvMineMessageText.setVisibility(CustomTextView.InnerStatus.VISIBLE);
                    }
                } else {
                    tvMineMessage.setText("暂无消息");
                    tvMineTime.setVisibility(View.GONE);
                }
            }

            @Override
            public void error(int errorCode, String message) {
                Log.e(TAG, message);
                // A failure looks the same as an empty list: the placeholder text and no time.
                tvMineMessage.setText("暂无消息");
                tvMineTime.setVisibility(View.GONE);
            }
        });

    }

    private void loadSystemMessage() {
        Get_system_message_listRequest request = new Get_system_message_listRequest();
        // Page 1 with a page size of 1 asks for a single item, the one shown in the row.
        request.setPage(1);
        request.setPageSize(1);
        int maxId = PreferenceHelper.getInt(AppConstants.MAX_SYSTEM_MESSAGE_ID_KEY);
        request.setSystem_message_id(0);
        MessageModel.getInstance().getSystemMessageList(request, new ModelCallBack<BaseListResponse<ResponseSystemMessageListBean>>(){

            @Override
            public void success(BaseListResponse<ResponseSystemMessageListBean> result) {
                showSystemMessage(result);
            }

            private void showSystemMessage(BaseListResponse<ResponseSystemMessageListBean> result) {
                if (result.list.size() > 0) {
                    tvSystemMessage.setText(result.list.get(0).system_message_title);
                    tvSystemTime.setVisibility(View.VISIBLE);
                    tvSystemTime.setText(result.list.get(0).created_on);
                    // Same marker rule as the user row, applied to the system-message id and its
                    // own stored key.
                    if (maxId == Integer.valueOf(result.list.get(0).system_message_id)) {
                        tvSystemTitleText.setVisibility(CustomTextView.InnerStatus.GONE);
                    } else {
                        tvSystemTitleText.setVisibility(CustomTextView.InnerStatus.VISIBLE);
                    }
                } else {
                    tvSystemTime.setVisibility(View.GONE);
                    tvSystemMessage.setText("暂无消息");
                }
            }

            @Override
            public void error(int errorCode, String message) {

            }
        });
    }

    private void loadPromotionMessage() {
        Get_activity_listRequest request = new Get_activity_listRequest();
        request.setPageSize(1);
        request.setPage(1);
        // The area code is read with getBase64String under the "city_code" key.
        request.setArea_code(PreferenceHelper.getBase64String("city_code"));
        MessageModel.getInstance().getPromotionList(request, new ModelCallBack<PromotionMessageListBean>() {


            @Override
            public void success(PromotionMessageListBean result) {
                showPromotionMessage(result);
            }

            private void showPromotionMessage(PromotionMessageListBean result) {

                // Promotions have no marker. Only the first item's name and create time are shown,
                // or the placeholder when the data list is empty.
                if (result.getData().size() > 0) {
                    tvPromotionMessage.setText(result.getData().get(0).getName());
                    tvPromotionTime.setVisibility(View.VISIBLE);
                    tvPromotionTime.setText(result.getData().get(0).getCreate_time());
                } else {

                    tvPromotionMessage.setText("暂无消息");
                    tvPromotionTime.setVisibility(View.GONE);
                }
            }

            @Override
            public void error(int errorCode, String message) {

            }
        });
    }

    /**
     * The ViewBinding connects this method to debounced listeners on these five ids.
     */
    @OnClick({R.id.back, R.id.cv_activity, R.id.cv_system, R.id.cv_mine, R.id.cv_service})
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        } else if (view.getId() == R.id.cv_activity) {
            // the promotion entry has no action
        } else if (view.getId() == R.id.cv_system) {
            // The marker is hidden before the next screen starts, so it is already gone on return.
            // This is not saved, so a new instance of this screen works the marker out again from
            // preferences.
            tvSystemTitleText.setVisibility(CustomTextView.InnerStatus.GONE);
            startActivity(new Intent(NewMessageActivity.this, SystemMessageActivity.class));

        } else if (view.getId() == R.id.cv_mine) {
            tvMineMessageText.setVisibility(CustomTextView.InnerStatus.GONE);
            startActivity(new Intent(NewMessageActivity.this, MineMessageActivity.class));

        } else if (view.getId() == R.id.cv_service) {
            // The service row only hides its marker and opens no screen.
            tvServiceMessageText.setVisibility(CustomTextView.InnerStatus.GONE);

        }
    }
}
