/*
 * Settings menu that turns each row tap into navigation to a related screen or action. onClick
 * switches on the tapped view's id: informational pages, feedback, questions, PIN reset and phone
 * change open their own activities, the user agreement opens in ShowURLActivity with a url and
 * title extra, and rating goes to AppUtils2.openMarket. Logout first asks for confirmation in a
 * TipDialog and only then calls UserModel; on success the cached user is cleared and MainActivity
 * is started.
 */
package com.melveren.yongche.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.melveren.yongche.R;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.base.BaseActivity;
import com.melveren.yongche.callback.SimpleCallback;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.UserModel;
import com.melveren.yongche.tools.AppUtils2;
import com.melveren.yongche.ui.authority.CheckPhoneActivity;
import com.melveren.yongche.ui.main.MainActivity;
import com.melveren.yongche.widgets.CustomLayout;
import com.melveren.yongche.widgets.TipDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * Title:设置页面
 */

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initTitleBar();
        initView();
    }

    private void initTitleBar() {
        // Only the first back tap within 2 seconds is acted on, avoiding repeated finish calls.
        addDisposable(RxView.clicks(findViewById(R.id.back))
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        finish();
                    }
                }));
        ((TextView) findViewById(R.id.title)).setText("设置");
    }


    public void initView() {
        // All rows route through the single onClick below, so a new row needs both a listener here
        // and a case there.
        TextView btnLogout = (TextView) findViewById(R.id.tuichu);
        CustomLayout aboutOur = (CustomLayout) findViewById(R.id.guanyu);
        CustomLayout protocol = (CustomLayout) findViewById(R.id.falv);
        CustomLayout feedback = (CustomLayout) findViewById(R.id.jianyi);
        CustomLayout pinjia = (CustomLayout) findViewById(R.id.pinjia);
        CustomLayout administrator = (CustomLayout) findViewById(R.id.wenti);

        //找回PIN码
        CustomLayout clFindCode = (CustomLayout) findViewById(R.id.cl_find_usecar_pin);

        //重置手机号
        CustomLayout cl_reset_phone = (CustomLayout) findViewById(R.id.cl_reset_phone);

        aboutOur.setOnClickListener(this);
        protocol.setOnClickListener(this);
        feedback.setOnClickListener(this);
        pinjia.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
        clFindCode.setOnClickListener(this);
        administrator.setOnClickListener(this);
        cl_reset_phone.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tuichu:
                // Nothing is sent until the user confirms in the dialog; onDone is the only path
                // into logoutRequest.
                new TipDialog(this, "温馨提示", "您确定退出登录吗?", new SimpleCallback() {
                    @Override
                    public void onDone() {
                        logoutRequest();
                    }
                }).show();
                break;
            case R.id.guanyu:
                // Uses the application object as the Context for these intents, while the
                // phone-change and post-logout intents use this activity.
                intent = new Intent(MainAppcation.getInstance(), AboutOurSelfActivity.class);
                startActivity(intent);
                break;
            case R.id.falv: //用户协议
                intent = new Intent(MainAppcation.getInstance(), ShowURLActivity.class);
                // ShowURLActivity reads these two extras; no go_back_wab extra is passed, so back
                // on that page always closes it rather than stepping through web history.
                intent.putExtra("url", "https://test.app.example:8543/v26/web/user-agreement");
                intent.putExtra("title", "用户协议");
                startActivity(intent);
                break;
            case R.id.jianyi: //意见反馈
                Intent intent2 = new Intent(MainAppcation.getInstance(), AppFeedbackActivity.class);
                startActivity(intent2);
                break;
            case R.id.pinjia: //给我评分
                AppUtils2.openMarket();
                break;

            case R.id.wenti://常见问题
                startActivity(new Intent(MainAppcation.getInstance(), QuestionListActivity.class));
                break;

            //找回PIN码
            case R.id.cl_find_usecar_pin:
                startActivity(new Intent(MainAppcation.getInstance(), ResetPinActivity.class));
                break;

            case R.id.cl_reset_phone:
                startActivity(new Intent(this, CheckPhoneActivity.class));
                break;

            default:
                break;
        }
    }

    // 退出登录
    public void logoutRequest() {
        showLoading();
        UserModel.getInstance().logout(new ModelCallBack() {
            @Override
            public void success(Object info) {
                // The callback result is cast to String, so the model is expected to deliver a
                // String on success.
                onLogoutSuccess((String) info);
            }

            public void onLogoutSuccess(String info) {
                hideLoading();
                // The cached user is cleared before MainActivity starts, so the next screen sees a
                // signed-out state.
                MainAppcation.getInstance().clearUser();
                Intent intent = new Intent(SettingActivity.this, MainActivity.class);
                startActivity(intent);
            }

            @Override
            public void error(int errorCode, String msg) {
                // On failure only the loading indicator is closed; the user remains signed in and
                // stays on this screen.
                hideLoading();
            }
        });
    }
}
