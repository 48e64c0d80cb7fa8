/*
 * Asks the user to confirm the bound phone number by typing its middle four digits before moving
 * on to ResetPhoneActivity. onCreate loads the local user and sends anyone with no user, no
 * number, or a number that is not 11 characters long to SignInActivity; otherwise it shows the
 * first three and last four characters. One EditText feeds four box views through a TextWatcher.
 * At four characters the keyboard is hidden and verifyInput rebuilds the full number to compare.
 * Tapping any box focuses the EditText and raises the keyboard.
 */
package com.melveren.yongche.ui.authority;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.melveren.yongche.R;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.base.BaseActivity;
import com.melveren.yongche.model.response.UserInfo;
import com.melveren.yongche.tools.AppUtils2;

public class CheckPhoneActivity extends BaseActivity implements View.OnClickListener {
    private EditText codeInput;// 手机号中间4位输入框
    private TextView digitView1; // 数字1
    private TextView digitView2; // 数字2
    private TextView digitView3; // 数字3
    private TextView digitView4; // 数字4
    /**
     * Taken from the local user; it stays null when no user is found.
     */
    private String phoneNumber; // 电话号码
    private TextView phoneStartView, phoneEndView;//电话的前3位和后4位


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_phone);
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("验证手机号");
        findViewById(R.id.back).setOnClickListener(this);
        phoneStartView = (TextView) findViewById(R.id.tv_phone_start);
        phoneEndView = (TextView) findViewById(R.id.tv_phone_end);
        //取出当前绑定的手机号
        UserInfo user = MainAppcation.getInstance().getUser_2();// 获取本地用户信息对象
        // finish() does not return from onCreate, so the view and watcher setup below runs on
        // every path, including the redirects.
        if (user != null) {
            phoneNumber = user.getUserPhone();
            if (TextUtils.isEmpty(phoneNumber)) {
                Intent intent = new Intent(CheckPhoneActivity.this,SignInActivity.class);//跳到登录页面
                startActivity(intent);
                AppUtils2.showToast("您还没有绑定手机号，请先绑定！");
                finish();
            } else {
                // Only an 11-character number splits into the 3 + 4 + 4 parts this screen uses.
                if (phoneNumber.length() != 11){
                    Intent intent = new Intent(CheckPhoneActivity.this,SignInActivity.class);//跳到登录页面
                    startActivity(intent);
                    AppUtils2.showToast("您当前绑定的手机号不正确，请重新绑定！");
                    finish();
                }else {
                    // For 12300004567 the start view shows 123 and the end view shows 4567,
                    // leaving 0000 for the user to type.
                    phoneStartView.setText(phoneNumber.substring(0,3));
                    phoneEndView.setText(phoneNumber.substring(7));
                }
            }
        }else{
            AppUtils2.showToast("您还没有登陆，请先登录！");
            Intent intent = new Intent(CheckPhoneActivity.this,SignInActivity.class);//跳到登录页面
            startActivity(intent);
            finish();
        }
        codeInput = (EditText) findViewById(R.id.et_edit);
        digitView1 = (TextView) findViewById(R.id.tv_rectangle_1);
        digitView2 = (TextView) findViewById(R.id.tv_rectangle_2);
        digitView3 = (TextView) findViewById(R.id.tv_rectangle_3);
        digitView4 = (TextView) findViewById(R.id.tv_rectangle_4);
        digitView1.setOnClickListener(this);
        digitView2.setOnClickListener(this);
        digitView3.setOnClickListener(this);
        digitView4.setOnClickListener(this);
        codeInput.setOnClickListener(this);

        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each pass copies one character into its box. The fourth box takes substring(3),
                // so any characters beyond four all land there.
                String verifyInput = s.toString();
                for (int i = 0; i < verifyInput.length(); i++) {
                    switch (i) {
                        case 0:
                            String item1 = verifyInput.substring(0, 1);
                            digitView1.setText(String.valueOf(item1));
                            break;
                        case 1:
                            String item2 = verifyInput.substring(1, 2);
                            digitView2.setText(String.valueOf(item2));
                            break;
                        case 2:
                            String item3 = verifyInput.substring(2, 3);
                            digitView3.setText(String.valueOf(item3));
                            break;
                        case 3:
                            String item4 = verifyInput.substring(3);
                            digitView4.setText(String.valueOf(item4));
                            break;
                        default:
                            break;
                    }
                }

                //清空未输入的格子，输满4位后校验
                switch (verifyInput.length()) {
                    case 0:
                        digitView4.setText("");
                        digitView3.setText("");
                        digitView2.setText("");
                        digitView1.setText("");
                        break;
                    case 1:
                        digitView4.setText("");
                        digitView3.setText("");
                        digitView2.setText("");
                        break;
                    case 2:
                        digitView4.setText("");
                        digitView3.setText("");
                        break;
                    case 3:
                        digitView4.setText("");
                        break;
                    case 4:
                        // At exactly four characters the keyboard is dismissed and the number is
                        // checked. Every later edit that brings the input back to four characters
                        // checks again.
                        hideKeyboard();
                        verifyInput();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 聚焦输入框
     *
     * @param input
     */
    private void focusInput(EditText input) {
        //获取焦点
        input.setFocusable(true);
        // Focus is taken in touch mode first because showSoftInput acts on the focused view.
        input.setFocusableInTouchMode(true);
        input.requestFocus();
        //弹出软件盘
        InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(input, 0);
        }
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's current state rather than hiding it outright, and
        // it runs only while the manager reports active.
        if (inputMethodManager.isActive()) {
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void verifyInput() {
        // Rebuilds the number from the shown prefix, the typed digits and the shown suffix, e.g.
        // 123 + 0000 + 4567, and compares it exactly with the stored number.
        String inputPhone = phoneStartView.getText() .toString() + codeInput.getText().toString() + phoneEndView.getText().toString();
        if (phoneNumber.equals(inputPhone)){
            Intent intent = new Intent(this, ResetPhoneActivity.class);
            // On a match the rebuilt number, equal to the stored one, is passed on and this screen
            // closes. A mismatch only shows a toast and leaves the typed digits in place.
            intent.putExtra("phone", inputPhone);
            startActivity(intent);
            finish();
        }else {
            AppUtils2.showToast("您输入的电话号码错误，请重新输入");
        }
    }

    @Override
    public void onClick(View v) {
        // All four boxes share one action: they focus the single EditText, because the boxes only
        // display its characters.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_rectangle_1:
                focusInput(codeInput);
                break;
            case R.id.tv_rectangle_2:
                focusInput(codeInput);
                break;
            case R.id.tv_rectangle_3:
                focusInput(codeInput);
                break;
            case R.id.tv_rectangle_4:
                focusInput(codeInput);
                break;
        }
    }

}
