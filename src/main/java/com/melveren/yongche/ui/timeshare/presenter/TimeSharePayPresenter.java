/*
 * Requests payment information for a time-share order and the list of pay types it allows, and
 * shows each result on the view. pay wraps its request in a loading indicator and reports failures
 * as a plain message. loadPays shows no indicator and passes both the error code and the tip to
 * the view. onDestroy nulls the view and the model, so late callbacks return early.
 */
package com.melveren.yongche.ui.timeshare.presenter;

import android.arch.lifecycle.LifecycleOwner;

import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.response.TimeSharePayInfo;
import com.melveren.yongche.model.response.TimeSharePays;
import com.melveren.yongche.presenter.BasePresenter;
import com.melveren.yongche.ui.timeshare.api.TimeSharePayQuery;
import com.melveren.yongche.ui.timeshare.api.TimeSharePayQueryImpl;
import com.melveren.yongche.ui.timeshare.view.TimeSharePayView;

public class TimeSharePayPresenter extends BasePresenter {
    private TimeSharePayView view;
    private TimeSharePayQuery model;

    public TimeSharePayPresenter(TimeSharePayView view) {
        this.view = view;
        model = new TimeSharePayQueryImpl();
    }

    public void pay(String orderId) {
        // Unlike the callbacks, this call has no null check, so pay is meant to run only while the
        // view is still attached.
        view.showLoading();
        model.orderPayInfo(orderId, new ModelCallBack() {
            @Override
            public void success(Object data) {
                onPaySuccess((TimeSharePayInfo) data);
            }

            public void onPaySuccess(TimeSharePayInfo data) {
                if (view == null) return;
                view.hideLoading();
                view.showPayInfo(data);
            }

            @Override
            public void error(int code, String tip) {
                if (view == null) return;
                view.hideLoading();
                // Only the tip text reaches the user here; the error code is dropped, unlike in
                // loadPays.
                view.showMessage(tip);
            }
        });
    }

    public void loadPays(String orderId) {
        model.orderPayInfoList(orderId, new ModelCallBack() {
            @Override
            public void success(Object data) {
                onPaysLoaded((TimeSharePays) data);
            }

            public void onPaysLoaded(TimeSharePays data) {
                if (view == null) return;
                view.showPays(data);
            }

            @Override
            public void error(int code, String tip) {
                if (view == null) return;
                view.showError(code, tip);
            }
        });
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        super.onDestroy(owner);
        view = null;
        model = null;
    }
}
