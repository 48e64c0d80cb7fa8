package com.melveren.yongche.ui.authority.contract;

import com.melveren.yongche.model.response.UserInfo;

/**
 * 登录的回调接口
 */

public interface SignInCallback {

    /**
     * 登录成功
     *
     * @param userInfo 用户信息
     */
    void onSuccess(UserInfo userInfo);


    /**
     * 登录失败
     */
    void onError(String message);
}
