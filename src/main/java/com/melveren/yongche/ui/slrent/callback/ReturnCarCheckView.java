/*
 * Declares the callbacks for a return-car check screen: loading on and off, order display, check
 * success or failure with the full response, completion, and errors that carry a status code and
 * toast text.
 */
package com.melveren.yongche.ui.slrent.callback;

import com.melveren.yongche.model.response.DataResp;
import com.melveren.yongche.model.response.ReturnCarCheckResponse;
import com.melveren.yongche.model.response.SLRentOrderInfo;

/**
 * 还车检测的View
 */

public interface ReturnCarCheckView {
    void showLoading();

    void hideLoading();

    void showOrderInfo(SLRentOrderInfo orderInfo);

    void showCheckResult(DataResp<ReturnCarCheckResponse> resp);

    void showCheckFailure(DataResp<ReturnCarCheckResponse> resp);

    void finishCheck();

    void showError(int status, String toastMessage);
}
