/*
 * Sends order-detail, return-car check and start-use check requests for an order to the
 * SLRentModel singleton and reports the outcomes to a ReturnCarCheckView. Each call shows loading
 * first. Both the success and error callbacks hide it before handing over the result or the error
 * code and message, so every outcome ends the loading state.
 */
package com.melveren.yongche.ui.slrent.presenter;

import com.melveren.yongche.model.BaseCallback;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.ModelType2Callback;
import com.melveren.yongche.model.SLRentModel;
import com.melveren.yongche.model.response.DataResp;
import com.melveren.yongche.model.response.ReturnCarCheckResponse;
import com.melveren.yongche.model.response.SLRentOrderInfo;
import com.melveren.yongche.presenter.BasePresenter;
import com.melveren.yongche.ui.slrent.callback.ReturnCarCheckView;

public class SLRentOrderDetailPresenter extends BasePresenter {

    private ReturnCarCheckView view;

    public SLRentOrderDetailPresenter(ReturnCarCheckView view) {
        this.view = view;
    }

    /**
     * The order info goes straight to showOrderInfo; a failure goes to showError with the model's
     * code and message.
     */
    public void loadOrderDetail(String orderId) {
        view.showLoading();
        SLRentModel.getInstance().detailForApp(orderId,
                new ModelCallBack<SLRentOrderInfo>() {
                    @Override
                    public void success(SLRentOrderInfo orderInfo) {
                        view.hideLoading();
                        view.showOrderInfo(orderInfo);
                    }

                    @Override
                    public void error(int code, String errorMsg) {
                        view.hideLoading();
                        view.showError(code, errorMsg);
                    }
                });
    }

    /**
     * 还车检查
     *
     * @param showFailure {@code true} 打开还车失败界面
     *                    {@code false} 打开还车结果界面
     */
    public void checkReturnCar(String orderId, final boolean showFailure) {
        // showFailure is sent to the model and also captured as final, so the same flag decides
        // whether the response goes to showCheckFailure or to showCheckResult.
        view.showLoading();
        SLRentModel.getInstance().returnCarCheck(orderId, showFailure,
                new ModelType2Callback<DataResp<ReturnCarCheckResponse>>() {
                    @Override
                    public void success(DataResp<ReturnCarCheckResponse> resp) {
                        view.hideLoading();
                        if (showFailure) {
                            view.showCheckFailure(resp);
                        } else {
                            view.showCheckResult(resp);
                        }
                    }

                    @Override
                    public void error(int code, String errorMsg) {
                        view.hideLoading();
                        view.showError(code, errorMsg);
                    }
                });
    }

    /**
     * 开始用车检查
     */
    public void startUsing(String orderId) {
        // The success callback carries no data; it only hides loading and calls finishCheck.
        view.showLoading();
        SLRentModel.getInstance().startUsingCheck(orderId,
                new BaseCallback() {
                    @Override
                    public void success() {
                        view.hideLoading();
                        view.finishCheck();
                    }

                    @Override
                    public void error(int code, String errorMsg) {
                        view.hideLoading();
                        view.showError(code, errorMsg);
                    }
                });
    }

}
