/*
 * Lets the user change the account's phone number: they type a new number, ask for a verification
 * code, then submit the number and code through ResetPhonePresenter, which answers through the
 * ResetPhoneView callbacks below. The get-code and submit buttons start grey and unclickable. A
 * text watcher enables them once the number field holds 11 characters. A successful code request
 * starts a java.util.Timer that posts a message to CountdownHandler every second. The handler runs
 * on the main thread, lowers the shared countdown field and updates the button label; at zero it
 * re-enables the button, resets the counter and drops the timer.
 */
package com.melveren.yongche.ui.authority;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melveren.yongche.R;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.base.BaseActivity;
import com.melveren.yongche.presenter.authority.ResetPhonePresenter;
import com.melveren.yongche.tools.AppUtils2;
import com.melveren.yongche.ui.authority.contract.ResetPhoneView;
import com.melveren.yongche.ui.main.EmptyMarker;
import com.melveren.yongche.ui.main.MainActivity;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class ResetPhoneActivity extends BaseActivity implements View.OnClickListener,ResetPhoneView {
    private EditText phoneEdit;
    private EditText codeEdit;
    private TextView getCodeText;
    private TextView resetText;

    private String phone;
    private Timer countdownTimer;
    private boolean codeSent;
    /**
     * Seconds left before another code can be requested. CountdownHandler lowers it once per tick
     * and puts it back to 60 when it reaches zero.
     */
    private int countdown =60;
    /**
     * Built during construction on the main thread, so the timer's background ticks are handled on
     * the main looper, where views may be touched.
     */
    private CountdownHandler handler = new CountdownHandler(this);
    private ResetPhonePresenter presenter = new ResetPhonePresenter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_phone);
        phone = getIntent().getStringExtra("phone");
        initViews();
    }

    private void initViews() {
        TextView title = findViewById(R.id.title);
        findViewById(R.id.back).setOnClickListener(this);
        title.setText("更改手机号");
        phoneEdit = findViewById(R.id.et_new_phone);
        codeEdit = findViewById(R.id.et_vcode);
        getCodeText = findViewById(R.id.tv_get_vcode);
        resetText = findViewById(R.id.tv_reset);
        getCodeText.setOnClickListener(this);
        getCodeText.setClickable(false);
        getCodeText.setBackgroundResource(R.drawable.shape_common_normal);
        resetText.setOnClickListener(this);
        resetText.setClickable(false);
        resetText.setBackgroundResource(R.drawable.shape_common_normal);
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Buttons change only when the length is exactly 11. Any other length leaves them
                // as they were, so a button enabled once stays enabled after the text is edited.
                if(editable.toString().length()==11){
                    // A non-null timer means a countdown is running, so the get-code button stays
                    // disabled until CountdownHandler clears the timer at zero.
                    if (countdownTimer == null) {
                        getCodeText. setClickable(true);
                        getCodeText.setBackgroundResource(R.drawable.shape_common_active);
                    }

                    resetText. setClickable(true);
                    resetText.setBackgroundResource(R.drawable.shape_common_active);
                }
            }
        });
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_get_vcode:
                presenter.requestVerification(phoneEdit.getText().toString(),3,true);
                break;
            case R.id.tv_reset:
                presenter.resetPhone(phoneEdit.getText().toString(),codeEdit.getText().toString(),true);
                break;

        }
    }

    @Override
    public void requestVerificationSuccess() {
        // The button is disabled before the timer starts, so it cannot be tapped again while this
        // countdown runs.
        getCodeText. setClickable(false);
        codeSent = true;
        getCodeText.setBackgroundResource(R.drawable.shape_common_normal);
        countdownTimer = new Timer();
        // The first tick comes after 10 ms and then one every 1000 ms. The label drops from 60 to
        // 59 almost at once, and the 60th tick reaches 0 about a minute later.
        countdownTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        }, 10, 1000);

    }

    @Override
    public void requestVerificationError(String msg) {
        AppUtils2.showToast(msg);
    }

    @Override
    public void resetPhoneSuccess() {
        AppUtils2.showToast("修改手机号成功");
        MainAppcation.getInstance().notifyDataSetChanged(EmptyMarker.class, 13);
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    public void resetPhoneError(String msg) {
        AppUtils2.showToast(msg);
    }

    @Override
    public void showLoadingDialog() {
        showLoading();
    }

    @Override
    public void dismissLoadingDialog() {
        hideLoading();
    }

    /**
     * Static and holding only a WeakReference, so queued messages do not keep a destroyed activity
     * reachable; ticks that arrive after it is collected are ignored.
     */
    private static class CountdownHandler extends Handler {

        WeakReference<ResetPhoneActivity> activityRef;

        CountdownHandler(ResetPhoneActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ResetPhoneActivity activity = activityRef.get();
                    if (activity == null) {
                        break;
                    }
                    // For example, the count is 60 before the first tick, which shows 59. The 60th
                    // tick brings it to 0, restores the button and resets the count to 60 for the
                    // next request.
                    activity.countdown--;
                    activity.getCodeText.setText(String.format(Locale.CANADA, "(%d秒)重新获取", activity.countdown));
                    if(activity.countdown==0){
                        activity.getCodeText.setClickable(true);
                        activity.getCodeText.setBackgroundResource(R.drawable.shape_common_active);
                        activity.getCodeText.setText("重新获取");
                        activity.countdown=60;
                        // Cancelling stops further ticks. Nulling the field lets the phone watcher
                        // enable the get-code button again.
                        activity.countdownTimer.cancel();
                        activity.countdownTimer = null;
                    }
                default:
                    break;
            }

        }
    }
}
