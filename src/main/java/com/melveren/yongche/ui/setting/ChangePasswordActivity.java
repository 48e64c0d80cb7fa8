/*
 * Lets a user change their login password. initView looks up the three password fields and sends
 * back and confirm taps to onClick. A confirm tap is checked locally first: both the old and new
 * passwords need at least six characters, and the new password must match the confirmation. The
 * first failing check shows a toast and stops. Only after all checks pass does
 * submitPasswordChange encrypt both passwords with DesCipher and send them through UserModel.
 * Success shows a toast and closes the screen; failure only hides the loading indicator.
 */
package com.melveren.yongche.ui.setting;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.melveren.yongche.R;
import com.melveren.yongche.base.BaseActivity;
import com.melveren.yongche.base.BaseInterface;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.UserModel;
import com.melveren.yongche.model.request.AlterUserPasswordReq;
import com.melveren.yongche.tools.AppUtils;
import com.melveren.yongche.tools.AppUtils2;
import com.melveren.yongche.tools.DesCipher;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

/**
 * 修改密码界面
 */
public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener,BaseInterface{
    /**
     * All three fields are read with getText().toString(), both for the local checks and for the
     * request.
     */
    private TextView oldPasswordText,
            newPasswordText,
            confirmPasswordText;

    private static JoinPoint.StaticPart clickJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ChangePasswordActivity.java", ChangePasswordActivity.class);
        // Describes onClick (public, one View parameter named v, returns void) as a
        // method-execution join point.
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.melveren.yongche.ui.setting.ChangePasswordActivity", "android.view.View", "v", "", "void"), 49);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_change);
        initView();
    }

    public void initView() {
        oldPasswordText = (TextView) findViewById(R.id.oldpassword);
        newPasswordText = (TextView) findViewById(R.id.newpassword);
        confirmPasswordText = (TextView) findViewById(R.id.newpassword1);

        TextView queren = (TextView) findViewById(R.id.queren);
        TextView title = (TextView) findViewById(R.id.title);
        ImageView back = (ImageView) findViewById(R.id.back);

        title.setText("修改登录密码");

        back.setOnClickListener(this);
        queren.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        try {
            switch (v.getId()) {
                case R.id.back:
                    finish();
                    break;
                case R.id.queren:
                    // The checks run in order and return at the first failure, and the return
                    // still passes through finally. For example, an old password of "12345" fails
                    // here, and the new password is never examined.
                    if (!AppUtils.hasMinLength(oldPasswordText.getText()
                            .toString(), 6)) {
                        AppUtils2.showToast("原密码至少为6位");
                        return;
                    }
                    if (!AppUtils.hasMinLength(newPasswordText.getText()
                            .toString(), 6)) {
                        AppUtils2.showToast("密码至少为6位");
                        return;
                    }
                    // This is an exact string comparison, so "abcdef" and "abcdef " (with a
                    // trailing space) count as different.
                    if (!newPasswordText
                            .getText()
                            .toString()
                            .equals(confirmPasswordText.getText()
                                    .toString())) {
                        AppUtils2.showToast("两次输入密码不同");
                        return;
                    }

                    // Reached only when all three checks pass.
                    submitPasswordChange();
                    break;
            }
        } finally {
            ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
        }

    }

    private void submitPasswordChange() {
        AlterUserPasswordReq param = new AlterUserPasswordReq();
        // Only the old and new passwords are sent, each passed through DesCipher.encrypt; the
        // confirmation is used only for the local match check.
        param.setOld_password(DesCipher.encrypt(oldPasswordText.getText()
                .toString()));
        param.setNew_password(DesCipher.encrypt(newPasswordText.getText()
                .toString()));

        showLoading();

        UserModel.getInstance().alterUserPassword(param, new ModelCallBack() {
            @Override
            public void error(int code, String msg) {
                // On error no message is shown, and the fields keep what the user typed.
                hideLoading();
            }

            @Override
            public void success(@NonNull Object object) {
                // The result string is cast but never read; success always shows the same toast
                // and closes the screen.
                String res = (String) object;
                handleResult(res);
            }

            public void handleResult(@NonNull String result){
                hideLoading();
                AppUtils2.showToast("修改成功");
                finish();
            }

        });
    }

    @Override
    protected void onDestroy() {
        // loadingDialog is inherited from BaseActivity and is set to null before super.onDestroy
        // runs.
        loadingDialog = null;
        super.onDestroy();
    }
}
