/*
 * Callbacks a rental page implements: messages and errors keyed by an int type, the booked order
 * wrapper, a top notice to hide or update, and the user's check status.
 */
package com.melveren.yongche.ui.main.view;

import com.melveren.yongche.model.response.SubscribeCarOrderWrapper;
import com.melveren.yongche.model.response.UserInfoCheckStatus;

/**
 * 远程租赁页面通知
 */

public interface SubscribeView {

    void    showMessage(int type, String content);        //展示运行

    void    showErrorMessage(int type, String content);        //展示错误提示信息

    void    showSubscribeOrder(SubscribeCarOrderWrapper wrapper);         //预约之后 -> 预约信息，车辆信息，股份信息

    void    hideTopNotice();        //隐藏顶部通知栏

    void    updateTopNotice();        //修改顶部通知

    void    showUserInfoCheckStatus(UserInfoCheckStatus userInfoCheckStatus);

}
