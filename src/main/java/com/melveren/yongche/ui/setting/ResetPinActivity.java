/*
 * Lets the signed-in user set a new six-digit car-use PIN after proving ownership of the account
 * with a verification code. The masked account phone comes from the cached user in MainAppcation.
 * Tapping the code button asks UserModel to send a code and starts a 60-second countdown that
 * keeps the button disabled. Submitting validates the form locally, sends the encrypted PIN with
 * the code, and on success reloads the user profile so the cached user is refreshed before the
 * screen closes. The countdown counter is shared between the listener and the timer and is reset
 * when the countdown ends.
 */
package com.melveren.yongche.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.melveren.yongche.R;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.base.BaseActivity;
import com.melveren.yongche.base.BaseInterface;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.UserModel;
import com.melveren.yongche.model.request.ResetUserCarPwdRequest;
import com.melveren.yongche.model.response.UserInfo;
import com.melveren.yongche.tools.AppUtils;
import com.melveren.yongche.tools.AppUtils2;
import com.melveren.yongche.tools.CountDownTimerHelper;
import com.melveren.yongche.tools.DesCipher;
import com.melveren.yongche.ui.authority.SignInActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Title:找回PIN
 */

public class ResetPinActivity extends BaseActivity implements View.OnClickListener, BaseInterface {
    private EditText pinEdit, pinConfirmEdit, codeEdit;
    /**
     * Created once in initView and cancelled in onDestroy; requestVerifyCode starts it only after
     * the server confirms the code was sent.
     */
    private CountDownTimerHelper codeTimer;
    private TextView codeButton;
    /**
     * Seconds shown on the code button; onTick lowers it and onFinish puts it back to 60 so the
     * next countdown starts from the full value.
     */
    private int countdownSeconds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_ping_setting);
        initTitleBar();
        initView();
    }

    private void initTitleBar() {
        // throttleFirst lets only the first tap in any 2-second window through, so fast repeated
        // taps call finish once.
        addDisposable(RxView.clicks(findViewById(R.id.back))
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        finish();
                    }
                }));
        ((TextView) findViewById(R.id.title)).setText("重置PIN码");
    }

    public void initView() {
        codeButton = (TextView) findViewById(R.id.getyanzhengma);
        codeEdit = (EditText) findViewById(R.id.et_verification_code);

        pinEdit = (EditText) findViewById(R.id.mima);
        pinConfirmEdit = (EditText) findViewById(R.id.mima2);
        TextView commitTxt = (TextView) findViewById(R.id.queren);
        TextView phoneTxt = (TextView) findViewById(R.id.tv_phone);
        UserInfo userInfo = MainAppcation.getInstance().getUser_2();
        if (userInfo != null) {
            String phone = userInfo.getUserPhone();
            if (!TextUtils.isEmpty(phone)) {
                // Numbers of 11 or more characters keep the first three and everything from index
                // 7, e.g. 12345678901 shows as 123****8901; shorter values are shown whole because
                // substring(7) would go past their end.
                if (phone.length() >= 11) {
                    phoneTxt.setText("*注册账号：" + phone.substring(0, 3) + "****" + phone.substring(7));
                } else {
                    phoneTxt.setText("*注册账号：" + phone);
                }
            } else {
                // A missing user or an empty phone both leave the label blank rather than showing
                // a bare prefix.
                phoneTxt.setText("");
            }
        } else {
            phoneTxt.setText("");
        }

        commitTxt.setOnClickListener(this);
        codeButton.setOnClickListener(this);

        // 60 000 ms total with a 1 000 ms interval, matching the starting value of
        // countdownSeconds.
        codeTimer = new CountDownTimerHelper(60 * 1000, 1000);
        countdownSeconds = 60;
        CountDownTimerHelper.CountDownListener countDownListener = new CountDownTimerHelper.CountDownListener() {
            @Override
            public void onTick(long l) {
                // Decrements before displaying, so the first tick shows 59 seconds.
                countdownSeconds--;
                codeButton.setText(String.format(Locale.CHINA, "%d秒", countdownSeconds));
            }

            @Override
            public void onFinish() {
                // Makes the button usable again and restores the background that onCodeSent
                // replaced.
                codeButton.setText("重新获取");
                codeButton.setClickable(true);
                countdownSeconds = 60;
                codeButton.setBackgroundResource(R.drawable.verification_code_background_yellow);
            }
        };
        codeTimer.setListener(countDownListener);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes any loading indicator when the screen leaves the foreground, so one started by a
        // request does not stay over other screens.
        hideLoading();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.getyanzhengma:
                requestVerifyCode();
                break;
            case R.id.queren:
                submitNewPin();
                break;
        }
    }

    private void submitNewPin() {
        // Checks run in order and stop at the first failure: PIN format, then PIN and confirmation
        // must match exactly, then the code needs at least 4 characters.
        boolean hasPinSix = AppUtils.isSixDigitCode(pinEdit);
        if (!hasPinSix) {
            AppUtils2.showToast("用车密码必须为6位数字");
            return;
        }
        if (!pinEdit.getText().toString().equals(pinConfirmEdit.getText().toString())) {
            AppUtils2.showToast("两次输入密码不同");
            return;
        }
        String pin = pinEdit.getText().toString();
        boolean vCode = AppUtils.hasMinLength(codeEdit.getText().toString(), 4);
        if (!vCode) {
            AppUtils2.showToast("验证码为4到6位");
            return;
        }
        showLoading();
        ResetUserCarPwdRequest resetUserCarPwdRequest = new ResetUserCarPwdRequest();
        // Only the PIN is passed through DesCipher; the verification code is sent as typed.
        resetUserCarPwdRequest.setUser_pin(DesCipher.encrypt(pinEdit.getText().toString()));
        resetUserCarPwdRequest.setCode(codeEdit.getText().toString());
        UserModel.getInstance().resetUserPin(resetUserCarPwdRequest, new ModelCallBack() {
            @Override
            public void success(Object info) {
                // The reset alone does not update local state; a second request fetches the
                // profile so the cached user matches the server.
                fetchUserInfo((String) info);
            }

            public void fetchUserInfo(String info) {
                UserModel.getInstance().getUserInfo(new ModelCallBack() {
                    @Override
                    public void success(Object info) {
                        onUserInfoLoaded((UserInfo) info);
                    }

                    public void onUserInfoLoaded(UserInfo userInfo) {
                        hideLoading();
                        AppUtils2.showToast("修改成功");
                        // When the profile comes back null, the existing cached user is saved
                        // again instead of overwriting it with null.
                        if (userInfo != null) {
                            MainAppcation.getInstance().saveUser(userInfo);
                        } else {
                            UserInfo userInfo1 = MainAppcation.getInstance().getUser_2();
                            MainAppcation.getInstance().saveUser(userInfo1);
                        }
                        finish();
                    }

                    @Override
                    public void error(int errorCode, String msg) {
                        hideLoading();
                        // The PIN reset itself already succeeded at this point, so the
                        // profile-fetch failure path still reports success and re-saves the cached
                        // user.
                        AppUtils2.showToast("修改成功");
                        UserInfo userInfo = MainAppcation.getInstance().getUser_2();
                        MainAppcation.getInstance().saveUser(userInfo);
                    }
                });
            }

            @Override
            public void error(int errorCode, String msg) {
                // Shows the server's message for a failed reset; the screen stays open so the user
                // can correct the input.
                AppUtils2.showToast(msg);
                hideLoading();
            }
        });
    }

    private void requestVerifyCode() {
        showLoading();
        // Without a cached user there is no account to send a code to, so the user is sent to sign
        // in instead.
        if (MainAppcation.getInstance().getUser_2() == null) {
            AppUtils2.showToast("您还没有登陆，请去登陆");
            startActivity(new Intent(this, SignInActivity.class));
        } else {
            UserModel.getInstance().requestVCodeHasLogin(new ModelCallBack() {
                @Override
                public void success(Object info) {
                    onCodeSent((String) info);
                }

                public void onCodeSent(String info) {
                    hideLoading();
                    // Disabling clicks together with the timer keeps a second code request from
                    // being made until onFinish re-enables the button.
                    codeButton.setClickable(false);
                    codeButton.setBackgroundResource(R.drawable.myborder4);
                    codeTimer.start();
                }

                @Override
                public void error(int errorCode, String msg) {
                    hideLoading();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its listener no longer updates codeButton after the activity is
        // gone.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
    }
}
