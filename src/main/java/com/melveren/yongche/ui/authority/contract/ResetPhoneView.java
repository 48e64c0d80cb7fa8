package com.melveren.yongche.ui.authority.contract;

/**
 * 重置手机号功能
 */

public interface ResetPhoneView {

    /**
     * 获取短信验证码成功
     */
    void requestVerificationSuccess();

    /**
     * 获取短信验证码失败
     */
    void requestVerificationError(String message);

    /**
     * 重置手机号成功
     */
    void resetPhoneSuccess();

    /**
     * 重置手机号失败
     */
    void resetPhoneError(String message);

    /**
     * show加载dialog
     */
    void showLoadingDialog();

    /**
     * 隐藏加载dialog
     */
    void dismissLoadingDialog();

}
