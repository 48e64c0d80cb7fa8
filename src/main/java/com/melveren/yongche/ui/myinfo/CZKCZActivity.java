/*
 * Lets the user redeem a recharge card. Two text fields reformat their input as they change into
 * groups of four digits split by spaces. The recharge button checks the digit counts, then sends
 * the card number and password to the order model. Each watcher rewrites its own field from
 * onTextChanged, which calls the same watcher again; that loop ends because the rebuilt text then
 * equals the field text. On success the wallet screen is told to refresh, and on failure only
 * errors with code -1 are shown.
 */
package com.melveren.yongche.ui.myinfo;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.melveren.yongche.R;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.base.BaseActivity;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.OrderModel;
import com.melveren.yongche.tools.AppUtils2;
import com.melveren.yongche.widgets.ClearEditText;

/**
 * 充值卡充值
 */
public class CZKCZActivity extends BaseActivity implements View.OnClickListener{

    private TextView rechargeButton;
    /**
     * Both fields hold digits split by spaces; the spaces are only for display and are removed
     * before validation and before the request.
     */
    private ClearEditText passwordInput,cardNumberInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_czkcz);
        //初始化标题栏
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("充值卡充值");
        findViewById(R.id.back).setOnClickListener(this);

        rechargeButton = (TextView) findViewById(R.id.chongzhi);
        passwordInput = (ClearEditText) findViewById(R.id.password);
        cardNumberInput = (ClearEditText) findViewById(R.id.kahao);

        initEvent();


    }
    /**
     * Registers the recharge button click and one formatting watcher per field; onCreate calls it
     * after the views are found, so the fields are non-null here.
     */
    public void initEvent() {
        rechargeButton.setOnClickListener(this);
        cardNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null || s.length() == 0) return;
                //每四位之间插入一个空格
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < s.length(); i++) {
                    // A space is kept only at a separator position (4, 9 or 14); any other space,
                    // such as one typed by the user or one left behind when a group shifts, is
                    // dropped, so the groups are rebuilt from the digits alone.
                    if (i != 4 && i != 9 && i != 14 && s.charAt(i) == ' ') {
                        continue;
                    }
                    sb.append(s.charAt(i));
                    // When the builder reaches 5, 10 or 15 chars and the last char is a digit, a
                    // space is inserted before that digit; typing "12345" becomes "1234 5".
                    if ((sb.length() == 5 || sb.length() == 10 || sb.length() == 15) && sb.charAt(sb.length() - 1) != ' ') {
                        sb.insert(sb.length() - 1, ' ');
                    }
                }
                // The field is rewritten only when the formatted text differs; this check also
                // ends the recursion, since setText calls this watcher again.
                if (!sb.toString().equals(s.toString())) {
                    // The cursor starts just after the edited position. When the fifth digit is
                    // typed into "1234", start is 4 and before is 0; the rebuilt text has a space
                    // at 4, so index goes from 5 to 6, the end of "1234 5".
                    int index = start + 1;
                    if (start < sb.length() && sb.charAt(start) == ' ') {
                        if (before == 0) {
                            index++;
                        } else {
                            // Here a separator was deleted (before is nonzero): removing the space
                            // from "1234 5" gives start 4, the space is rebuilt, and the cursor
                            // ends at 4, just before it.
                            cardNumberInput.setText(sb.subSequence(0, sb.length() - 1));
                            index--;
                        }
                    } else {
                        // With no separator at the edit point, a one-char deletion moves the
                        // cursor back from start + 1 to start.
                        if (before == 1) {
                            index--;
                        }
                    }
                    cardNumberInput.setText(sb.toString());
                    cardNumberInput.setSelection(index);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same formatting as the card field, with one more separator position (index 19, length
        // 20), so the longer password can hold five groups.
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null || s.length() == 0) return;
                //每四位之间插入一个空格
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < s.length(); i++) {
                    if (i != 4 && i != 9 && i != 14 && i != 19 && s.charAt(i) == ' ') {
                        continue;
                    }
                    sb.append(s.charAt(i));
                    if ((sb.length() == 5 || sb.length() == 10 || sb.length() == 15 || sb.length() == 20) && sb.charAt(sb.length() - 1) != ' ') {
                        sb.insert(sb.length() - 1, ' ');
                    }
                }
                if (!sb.toString().equals(s.toString())) {
                    int index = start + 1;
                    if (start < sb.length() && sb.charAt(start) == ' ') {
                        if (before == 0) {
                            index++;
                        } else {
                            passwordInput.setText(sb.subSequence(0, sb.length() - 1));
                            index--;
                        }
                    } else {
                        if (before == 1) {
                            index--;
                        }
                    }
                    passwordInput.setText(sb.toString());
                    passwordInput.setSelection(index);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back://返回
                finish();
                break;
            case R.id.chongzhi:
                // After spaces are removed, the card number must be exactly 15 digits and the
                // password exactly 18; "1234 5678 9012 345" passes the first check.
                if (cardNumberInput.getText().toString().replaceAll(" ","").length() != 15){
                    AppUtils2.showToast("请输入正确的卡号！");
                    return;
                }else if (passwordInput.getText().toString().replaceAll(" ","").length() != 18){
                    AppUtils2.showToast("充值密码错误！");
                    return;
                }
                // The loading view stays up until the callback, and both callbacks hide it.
                showLoading();
                OrderModel.getInstance().userMoneyCardRecharge(cardNumberInput.getText().toString().replaceAll(" ",""), passwordInput.getText().toString().replaceAll(" ",""), new ModelCallBack<String>() {
                    @Override
                    public void success(@NonNull String s) {
                        hideLoading();
                        // Passes what = 0, the code that MyWalletActivity.dataChang handles by
                        // reloading the money info.
                        MainAppcation.getInstance().notifyDataSetChanged(MyWalletActivity.class,0,0);
                    }
                    @Override
                    public void error(int code, String msg) {
                        hideLoading();
                        // Only errors with code -1 show their message; other failures end silently
                        // once the loading view is hidden.
                        if (code==-1){
                            AppUtils2.showToast(msg);
                        }
                    }
                });
                break;
            default:
                break;

        }

    }
}
