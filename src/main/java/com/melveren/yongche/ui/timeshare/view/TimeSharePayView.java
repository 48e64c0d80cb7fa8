/*
 * Callbacks a presenter uses to drive a payment screen: loading state, messages and error codes,
 * and the order, available pays and pay info to display.
 */
package com.melveren.yongche.ui.timeshare.view;

import com.melveren.yongche.model.response.TimeShareOrderInfo;
import com.melveren.yongche.model.response.TimeSharePayInfo;
import com.melveren.yongche.model.response.TimeSharePays;

public interface TimeSharePayView {

    void showMessage(String message);

    void showLoading();

    void hideLoading();

    void showError(int errorCode, String message);

    void showOrderInfo(TimeShareOrderInfo orderInfo);

    void showPays(TimeSharePays pays);

    void showPayInfo(TimeSharePayInfo payInfo);

}
