package com.melveren.yongche.ui.authority.contract;

import com.melveren.yongche.model.response.UserInfo;

/**
 * 登录的Presenter接口
 */

public interface SignInPresenter {

    /**
     * 获取短信验证码
     */
    void getVerificationCode(String phoneNumber);

    /**
     * 登录
     */
    void signIn();


    /**
     * 登录成功
     */
    void onSuccess(UserInfo userInfo);

    /**
     * 登录失败
     */
    void onError(String message);

}
