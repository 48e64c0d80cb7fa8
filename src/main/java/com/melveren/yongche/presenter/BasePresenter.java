/*
 * Gives presenters a shared server error handler and empty lifecycle callbacks that subclasses may
 * override.
 */
package com.melveren.yongche.presenter;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Intent;

import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.tools.AppUtils2;
import com.melveren.yongche.ui.authority.SignInActivity;

public class BasePresenter implements IPresenter {
    public BasePresenter() {
    }

    /**
     * Error code -999 logs out and opens SignInActivity; codes -1, 10002 and 3001 show errorMsg as
     * a toast; any other code is ignored.
     */
    protected void handleError(int errorCode, String errorMsg) {
        switch (errorCode) {
            case -999:
                // 登录失效：清除用户并跳转登录页
                if (MainAppcation.getInstance().getUser_2() != null) {
                    MainAppcation.getInstance().clearUser();
                    Intent intent = new Intent(MainAppcation.getInstance(), SignInActivity.class);
                    Activity activity = MainAppcation.getInstance().getTopActivity();
                    // When there is no top activity, the application context starts the sign-in
                    // screen.
                    if (activity == null) {
                        MainAppcation.getInstance().startActivity(intent);
                    } else {
                        activity.startActivity(intent);
                    }
                }
                break;
            case -1:
                AppUtils2.showToast(errorMsg);
                break;
            case 10002:
                AppUtils2.showToast(errorMsg);
                break;
            case 3001:
                AppUtils2.showToast(errorMsg);
                break;
            default:
        }
    }

    @Override
    public void onCreate(LifecycleOwner owner) {

    }

    @Override
    public void onDestroy(LifecycleOwner owner) {

    }

    @Override
    public void onLifecycleChanged(LifecycleOwner owner, Lifecycle.Event event) {

    }
}
