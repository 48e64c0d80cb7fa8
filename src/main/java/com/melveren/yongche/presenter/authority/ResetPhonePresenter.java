/*
 * Validates a new phone number and verification code for rebinding the logged-in user's phone, and
 * asks the server to send codes, reporting each outcome to the held ResetPhoneView. Each request
 * can show a loading dialog before the asynchronous UserModel call. Both callback branches dismiss
 * it under the same loadingTrigger check. On a successful rebind the cached user is updated and
 * saved before the view is told.
 */
package com.melveren.yongche.presenter.authority;

import android.text.TextUtils;

import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.UserModel;
import com.melveren.yongche.model.request.ResetPhoneReq;
import com.melveren.yongche.model.response.UserInfo;
import com.melveren.yongche.presenter.BasePresenter;
import com.melveren.yongche.tools.AppUtils;
import com.melveren.yongche.ui.authority.contract.ResetPhoneView;

public class ResetPhonePresenter extends BasePresenter {
    private ResetPhoneView view;

    public ResetPhonePresenter(ResetPhoneView view) {
        this.view = view;
    }

    /**
     * Checks run in a fixed order and each failure returns before any request: first
     * AppUtils.isPhoneValid, then equality with the current user's stored phone, then an empty
     * code. The dialog is shown only after all pass, so an early return never leaves it open. The
     * second check requires getUser_2() to return a user. phone and loadingTrigger are final
     * because the callback reads them later.
     */
    public void resetPhone(final String phone, String vcode, final boolean loadingTrigger) {
        if (!AppUtils.isPhoneValid(phone)) {
            view.resetPhoneError("输入的手机号不正确,请重新输入");
            return;
        } else if (phone.equals(MainAppcation.getInstance().getUser_2().getUserPhone())) {
            view.resetPhoneError("您的手机号已经绑定，换绑请输入新手机号");
            return;
        }

        if (TextUtils.isEmpty(vcode)) {
            view.resetPhoneError("验证码不能为空！");
            return;
        }

        if(loadingTrigger) {
            view.showLoadingDialog();
        }

        ResetPhoneReq req = new ResetPhoneReq(vcode,phone);
        UserModel.getInstance().requestResetPhone(req, new ModelCallBack() {
            @Override
            public void success(Object o) {
                handleSuccess((String) o);
            }

            public void handleSuccess(String data) {
                if (loadingTrigger) {
                    view.dismissLoadingDialog();
                }

                // The new number goes into the cached user and is persisted through saveUser
                // before resetPhoneSuccess, so code reacting to that call already sees the new
                // phone.
                UserInfo user = MainAppcation.getInstance().getUser_2();
                user.setUserPhone(phone);
                MainAppcation.getInstance().saveUser(user);

                view.resetPhoneSuccess();
            }

            @Override
            public void error(int errorCode, String errorMessage) {
                if (loadingTrigger) {
                    view.dismissLoadingDialog();
                }

                view.resetPhoneError(errorMessage);
            }
        });
    }

    /**
     * Only the number format is checked here; type is passed to UserModel unchanged.
     */
    public void requestVerification(String phone, int type, final boolean loadingTrigger) {
        if (!AppUtils.isPhoneValid(phone)) {
            view.requestVerificationError("输入的手机号不正确,请重新输入");
            return;
        }

        if (loadingTrigger) {
            view.showLoadingDialog();
        }

        UserModel.getInstance().requestVCodeNoLogin(phone, type, new ModelCallBack() {
            @Override
            public void success(@android.support.annotation.NonNull Object o) {
                handleSuccess((String) o);
            }

            public void handleSuccess(@android.support.annotation.NonNull String data) {
                if (loadingTrigger) {
                    view.dismissLoadingDialog();
                }

                view.requestVerificationSuccess();
            }

            @Override
            public void error(int errorCode, String errorMessage) {
                if (loadingTrigger) {
                    view.dismissLoadingDialog();
                }

                view.requestVerificationError(null);
            }
        });
    }
}
