/*
 * Callbacks a presenter uses to drive an order screen: loading state, messages and errors, order
 * info and a list of image strings.
 */
package com.melveren.yongche.ui.timeshare.view;

import com.melveren.yongche.model.response.TimeShareOrderInfo;

import java.util.ArrayList;

public interface TimeShareOrderView {

    void showMessage(String message);

    void showLoading();

    void hideLoading();

    void showError(int errorCode, String message);

    void showOrderInfo(TimeShareOrderInfo orderInfo);

    void showImages(ArrayList<String> images);
}
