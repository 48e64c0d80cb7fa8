/*
 * Callbacks into the order-pay screen: the loading pair brackets a request, each lookup reports
 * success with an error code and message, and paying hands back the raw response.
 */
package com.melveren.yongche.ui.usecar.view;

import com.melveren.yongche.model.response.DataResp;
import com.melveren.yongche.model.response.ResponseUserOrderMoney;
import com.melveren.yongche.model.response.UserMoneyInfo;

/**
 * Screen contract for paying a short-time order: loading state, the user's balance, the order's
 * amount and the pay result.
 */
public interface OrderPayView {

    void showLoadingDialog();

    void dismissLoadingDialog();

    void getUserMoneyReslut(boolean isOk, UserMoneyInfo userMoneyInfo, int errCode, String errMsg);

    void getOrderMoneyResult(boolean isOk, ResponseUserOrderMoney orderMoney, int errCode, String errMsg);

    void getPayOrderResult(DataResp<String> result);
}
