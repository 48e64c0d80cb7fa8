/*
 * Fetches the user's money information and an order's fee for an OrderPayView. Each result is
 * reported through a callback that takes a success flag, the data, an error code and a message.
 * The balance request can wrap its call in a loading dialog. The order-fee request shows none and
 * parses the returned JSON text itself.
 */
package com.melveren.yongche.presenter.usecar;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.melveren.yongche.model.BigCustomerModel;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.UserModel;
import com.melveren.yongche.model.request.Big_customer_pay_order_infoRequest;
import com.melveren.yongche.model.request.PayOrderRequest;
import com.melveren.yongche.model.response.ResponseUserOrderMoney;
import com.melveren.yongche.model.response.UserMoneyInfo;
import com.melveren.yongche.presenter.BasePresenter;
import com.melveren.yongche.ui.usecar.view.OrderPayView;

@Deprecated
public class ShortTimeOrderPayPresenter extends BasePresenter {
    private OrderPayView view;

    public ShortTimeOrderPayPresenter(OrderPayView view) {
        this.view = view;
    }

    /**
     * On success the view gets code 0 and a null message. On failure it gets null data with the
     * server's code and message. In both cases the dialog is dismissed first if it was shown.
     */
    public void requestUserMoneyInfo(final boolean loadingTrigger) {
        if (loadingTrigger) {
            view.showLoadingDialog();
        }

        UserModel.getInstance().getUserMoneyInfo(new ModelCallBack() {
            @Override
            public void success(@NonNull Object o) {
                // The cast assumes UserModel delivers a UserMoneyInfo; another type would throw
                // here before the dialog is dismissed.
                handleSuccess((UserMoneyInfo) o);
            }

            public void handleSuccess(@NonNull UserMoneyInfo data) {
                if (loadingTrigger) {
                    view.dismissLoadingDialog();
                }

                view.getUserMoneyReslut(true, data, 0, null);
            }

            @Override
            public void error(int errorCode, String errorMessage) {
                if (loadingTrigger) {
                    view.dismissLoadingDialog();
                }

                view.getUserMoneyReslut(false, null, errorCode, errorMessage);
            }
        });
    }

    /**
     * The order's fee so far (big customer: /v26/big-customer/pay-order-info), reported as the
     * balance is.
     */
    public void requestOrderMoney(String orderId) {
        Big_customer_pay_order_infoRequest request = new Big_customer_pay_order_infoRequest();
        request.setOrder_id(orderId);
        // The callback is typed to String, so no cast is needed. fastjson's JSON.parseObject maps
        // the text onto ResponseUserOrderMoney inside success, before the view is called.
        BigCustomerModel.getInstance().payOrderInfo(request, new ModelCallBack<String>() {
            @Override
            public void success(String data) {
                view.getOrderMoneyResult(true, JSON.parseObject(data, ResponseUserOrderMoney.class), 0, null);
            }

            @Override
            public void error(int errorCode, String errorMessage) {
                view.getOrderMoneyResult(false, null, errorCode, errorMessage);
            }
        });
    }

    @Deprecated
    public void payOrder(boolean loadingTrigger, PayOrderRequest request) {
        if (loadingTrigger) {
            view.showLoadingDialog();
        }
    }
}
