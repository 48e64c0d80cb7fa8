/*
 * Signs a user in with a phone number and an SMS code. Watchers on the phone and code fields track
 * whether the number has 11 characters and recolor the get-code and sign-in buttons. Tapping
 * get-code validates the number and asks UserModel for a code, with this activity as the
 * ModelCallBack<String>. On success, the response decides whether the invitation-code row is
 * shown, and a Timer drives CodeCountdownHandler once a second to count the resend button down
 * from 60. Tapping sign-in builds a LoginRequest; on success it saves the user, token and phone
 * and opens MainActivity, and onDestroy stops any running timer.
 */
package com.melveren.yongche.ui.authority;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.melveren.yongche.R;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.base.BaseActivity;
import com.melveren.yongche.common.utils.Utils;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.UserModel;
import com.melveren.yongche.model.request.LoginRequest;
import com.melveren.yongche.model.request.VerifyCodeBean;
import com.melveren.yongche.model.response.UserInfo;
import com.melveren.yongche.tools.AppUtils;
import com.melveren.yongche.tools.AppUtils2;
import com.melveren.yongche.tools.PreferenceHelper;
import com.melveren.yongche.ui.main.MainActivity;
import com.melveren.yongche.webview.CommentWebviewActivity;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class SignInActivity extends BaseActivity implements ModelCallBack<String> {

    public static final String WEBVIEW_REQUEST_LOGIN = "web_request_login";
    @BindView(R.id.back)
    ImageView ivBack;
    @BindView(R.id.et_phone)
    EditText phoneEdit;
    @BindView(R.id.iv_phone_icon_right)
    ImageView phoneCloseIcon;
    @BindView(R.id.et_code)
    EditText codeEdit;
    @BindView(R.id.iv_code_icon_right)
    ImageView codeCloseIcon;
    @BindView(R.id.tv_get_code)
    TextView codeText;
    @BindView(R.id.tv_signin)
    TextView signInText;
    @BindView(R.id.tv_protocol)
    TextView protocolText;
    @BindView(R.id.rl_verify)
    RelativeLayout rlVerify;
    @BindView(R.id.et_verification_code)
    EditText etVerifyCode;
    @BindView(R.id.view)
    View view;

    private Timer countdownTimer;
    private int countdown = 60;
    private CodeCountdownHandler handler = new CodeCountdownHandler(this); //验证码计时器，timer
    private TimerTask countdownTask;
    /**
     * True only while the phone field has exactly 11 characters. The code watcher recolors the
     * sign-in button only while this holds.
     */
    private boolean phoneValid = false;
    /**
     * Written by CodeCountdownHandler, true while the resend countdown runs. It keeps the phone
     * watcher from enabling get-code mid countdown.
     */
    private boolean countingDown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        ButterKnife.bind(this);
        StatusBarUtil.setTransparent(this);
        Utils.setStatusTextColor(true, this);
        // Marks the login screen as showing; onDestroy sets it back to false.
        MainAppcation.getInstance().loginIsTop = true;
        initProtocolText();
        bindListeners();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest launch, then rebuilds
        // the agreement text.
        setIntent(intent);
        initProtocolText();
    }

    private void initProtocolText() {
        SpannableString spannableString = new SpannableString("未注册用户，登录时自动注册，且代表您已同意《用户协议》");
        // The span starts at index 21, the opening bracket, and runs to the end, so only the
        // bracketed agreement title is colored.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#42C7C9")), 21, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocolText.setText(spannableString);
    }

    private void bindListeners() {
        phoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    phoneCloseIcon.setVisibility(View.VISIBLE);
                } else {
                    phoneCloseIcon.setVisibility(View.INVISIBLE);
                }
            }
        });

        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Get-code is enabled only with 11 characters and no countdown running. For
                // example, finishing the 11th digit while a countdown runs still leaves it grey
                // and unclickable.
                if (editable.length() == 11 && !countingDown) {
                    codeText.setBackgroundResource(R.drawable.verify_code_green);
                    codeText.setClickable(true);
                } else {
                    codeText.setBackgroundResource(R.drawable.verify_code_grey);
                    codeText.setClickable(false);
                }
                if (editable.length() == 11) {
                    phoneValid = true;
                } else {
                    phoneValid = false;
                }
            }
        });

        codeEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    codeCloseIcon.setVisibility(View.VISIBLE);
                } else {
                    codeCloseIcon.setVisibility(View.INVISIBLE);
                }
            }
        });
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // While the number is not 11 characters, the sign-in background keeps whatever it
                // had. The button itself is never made unclickable; signIn checks the inputs
                // again.
                if (phoneValid) {
                    if (editable.length() > 0) {
                        signInText.setBackgroundResource(R.drawable.common_button_hcd_green);
                    } else {
                        signInText.setBackgroundResource(R.drawable.common_button_hcd_grey);
                    }
                }
            }
        });
        // Get-code starts unclickable until the phone watcher sees 11 characters.
        codeText.setClickable(false);
    }

    @OnClick(R.id.iv_phone_icon_right)
    void clearPhoneEditText() {
        phoneEdit.setText("");
    }

    @OnClick(R.id.iv_code_icon_right)
    void clearCodeEditText() {
        codeEdit.setText("");
    }

    @OnClick(R.id.tv_get_code)
    void getVefificationCode() {
        String phone = phoneEdit.getText().toString();
        // A full check with AppUtils.isPhoneValid, since the watcher only checks the length.
        if (!AppUtils.isPhoneValid(phone)) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        } else {
            // The count restarts at 60 for this request, whatever value an earlier countdown left.
            countdown = 60;
            // Moves focus to the code field and opens the keyboard, so the code can be typed as
            // soon as it arrives.
            focusAndShowKeyboard(codeEdit);
            showLoading();
            // The result comes back in success or error below, and each of them hides the loading
            // indicator.
            UserModel.getInstance().signInGetCode(phone, this);
        }
    }

    @OnClick(R.id.back)
    public void doBack() {
        finish();
    }

    /* 获取验证码 */
    @Override
    public void success(String body) {
        Gson gson = new Gson();
        // The body is parsed as VerifyCodeBean. isNewRegister shows the invitation-code row and
        // the view next to it; otherwise both are removed from the layout.
        VerifyCodeBean verifyCodeBean = gson.fromJson(body, VerifyCodeBean.class);
        if (verifyCodeBean.isNewRegister()) {
            rlVerify.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
        } else {
            rlVerify.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        }
        hideLoading();
        // The button is disabled and greyed before the timer starts, so no second request can run
        // during the countdown.
        codeText.setClickable(false);
        codeText.setBackgroundResource(R.drawable.verify_code_grey);
        countdownTimer = new Timer();
        countdownTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        };
        // The first tick comes after 10 ms and then one every second, so 60 becomes 59 almost at
        // once.
        countdownTimer.scheduleAtFixedRate(countdownTask, 10, 1000);
    }

    /* 获取验证码, 错误回调 */
    @Override
    public void error(int errorCode, String msg) {
        hideLoading();
        AppUtils2.showToast(msg);
    }

    /**
     * The activity's views and counter are reached through the weak reference, so ticks after
     * collection do nothing. As an inner class, the countingDown assignments update the enclosing
     * activity's field.
     */
    public class CodeCountdownHandler extends Handler {

        WeakReference<SignInActivity> activityRef;

        CodeCountdownHandler(SignInActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SignInActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case 0:
                        // For example, ticks show 59, 58 and so on down to 1 while countingDown
                        // stays true. The 60th tick reaches 0: the button is re-enabled, its label
                        // is restored, the timer is cancelled and the count returns to 60.
                        activity.countdown--;
                        if (activity.countdown == 0) {
                            activity.codeText.setClickable(true);
                            activity.codeText.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.verify_code_green));
                            activity.codeText.setText("获取验证码");
                            if (activity.countdownTimer != null) {
                                // Cancelling stops further ticks; the field keeps the cancelled
                                // timer until the next successful request replaces it.
                                activity.countdownTimer.cancel();
                            }
                            activity.countdown = 60;
                            countingDown = false;
                        } else {
                            activity.codeText.setText(String.format(Locale.CANADA, "%d秒", activity.countdown));
                            countingDown = true;
                        }
                    default:
                        break;
                }
            }
        }
    }

    @OnClick(R.id.tv_signin)
    void signIn() {
        String phone = phoneEdit.getText().toString();
        // The number is validated, then the code must be non-empty, before any network call is
        // made.
        if (!AppUtils.isPhoneValid(phone)) {
            Toast.makeText(this, "请输入有效的电话号码！", Toast.LENGTH_SHORT).show();
        } else {
            String code = codeEdit.getText().toString();
            if (TextUtils.isEmpty(code)) {
                Toast.makeText(this, "验证码不能为空！", Toast.LENGTH_SHORT).show();
            } else {
                // clearUser runs before the request is sent, so the only user saved afterwards is
                // the one stored on success.
                MainAppcation.getInstance().clearUser();
                showLoading();
                LoginRequest loginRequest = new LoginRequest();
                loginRequest.setJpush_id(MainAppcation.getInstance().getJpush_id());
                loginRequest.setUserCode(code);
                loginRequest.setUserPhone(phone);
                // The invitation code is sent only when typed. Its row is visible only when the
                // code response marked the number as a new registration.
                if (!TextUtils.isEmpty(etVerifyCode.getText().toString())) {
                    loginRequest.setInvitationCode(etVerifyCode.getText().toString());
                }
                loginRequest.setPhone_model(AppUtils2.getDeviceModel());
                loginRequest.setPhone_system_version(AppUtils2.getSystemVersion());
                LatLng myLatLng = MainAppcation.getInstance().getMyLatLng();
                // Coordinates are set only when a location is known; otherwise the request keeps
                // its default values for them.
                if (myLatLng != null) {
                    loginRequest.setUserLat(myLatLng.latitude);
                    loginRequest.setUserLng(myLatLng.longitude);
                }

                UserModel.getInstance().signIn(loginRequest, new ModelCallBack<UserInfo>() {

                    @Override
                    public void success(UserInfo body) {
                        handleLoginInfo(body);
                    }

                    public void handleLoginInfo(UserInfo userInfo) {
                        hideLoading();
                        // A null body counts as a failure: a toast is shown and the screen stays
                        // open for another try.
                        if (userInfo == null) {
                            Toast.makeText(SignInActivity.this, "登录失败请重试", Toast.LENGTH_LONG).show();
                        } else {
                            MainAppcation.getInstance().saveUser(userInfo);
                            String access_token = userInfo.getAccessToken();
                            // The token is stored only when non-empty, while the phone is always
                            // stored. Both go through saveBase64String.
                            if (!TextUtils.isEmpty(access_token)) {
                                PreferenceHelper.saveBase64String("token", access_token);
                            }
                            PreferenceHelper.saveBase64String("save_phone", phone);
                            Intent intent2Main = new Intent(SignInActivity.this, MainActivity.class);
                            startActivity(intent2Main);
                            // RESULT_OK tells a caller that started this screen for a result that
                            // login succeeded, before the screen closes.
                            setResult(RESULT_OK);
                            finish();
                        }
                    }

                    /**
                     * 网络请求失败
                     *
                     * @param code    错误编码
                     * @param msgCode 错误描述
                     */
                    @Override
                    public void error(int code, String msgCode) {
                        hideLoading();
                        Toast.makeText(SignInActivity.this, msgCode, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    @OnClick(R.id.tv_protocol)
    void protocol() {
        // Opens the user agreement in CommentWebviewActivity, passing the page address and the
        // title as extras.
        Intent intent = new Intent(MainAppcation.getInstance(), CommentWebviewActivity.class);
        intent.putExtra("url", "http://test.app.example:8080/#/user-center/user-agreement");
        intent.putExtra("title", "用户协议");
        startActivity(intent);
    }

    /**
     * 使 EditText 获取焦点，并弹出键盘
     */
    private void focusAndShowKeyboard(EditText et) {
        et.setFocusable(true); // 使 EditText 可编辑
        et.setFocusableInTouchMode(true); // 使 EditText 可编辑
        et.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != inputManager) {
            inputManager.showSoftInput(et, 0); // 弹出键盘
        }
    }

    /**
     * 切换软键盘
     */
    private void toggleKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is toggled only while the input method is active. Any exception is
            // printed and not rethrown.
            if (imm.isActive()) { // 当前键盘打开
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MainAppcation.getInstance().loginIsTop = false;
        // Both the timer and its task are cancelled and nulled, so no further ticks reach the
        // handler after the screen is destroyed.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
    }

}
