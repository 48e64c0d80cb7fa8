/*
 * Fetches a time-share order's detail and its tip images through a query model, and passes the
 * results to the view. Each load gives the model an anonymous callback that casts the untyped
 * result and hands it to the view. onDestroy drops both the view and the model, so callbacks that
 * arrive later are skipped by their null checks.
 */
package com.melveren.yongche.ui.timeshare.presenter;

import android.arch.lifecycle.LifecycleOwner;

import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.response.TimeShareOrderInfo;
import com.melveren.yongche.presenter.BasePresenter;
import com.melveren.yongche.ui.timeshare.api.TimeShareOrderQuery;
import com.melveren.yongche.ui.timeshare.api.TimeShareOrderQueryImpl;
import com.melveren.yongche.ui.timeshare.view.TimeShareOrderView;

import java.util.ArrayList;

public class TimeShareOrderDetailPresenter extends BasePresenter {
    private TimeShareOrderView view;
    private TimeShareOrderQuery model;

    public TimeShareOrderDetailPresenter(TimeShareOrderView view) {
        this.view = view;
        model = new TimeShareOrderQueryImpl();
    }

    /**
     * The loading flag controls both ends: the spinner is shown here only when it is true, and the
     * callbacks hide it only in that case, so a silent refresh never touches the loading
     * indicator.
     */
    public void loadOrderDetail(final String orderId, final boolean loading) {
        if (loading) {
            view.showLoading();
        }
        model.userOrderDetail(orderId, new ModelCallBack() {
            @Override
            public void success(Object data) {
                // The model is expected to deliver a TimeShareOrderInfo; any other type fails here
                // with ClassCastException.
                onOrderDetailLoaded((TimeShareOrderInfo) data);
            }

            public void onOrderDetailLoaded(TimeShareOrderInfo data) {
                if (view != null) {
                    if (loading) {
                        view.hideLoading();
                    }
                    view.showOrderInfo(data);
                }
            }

            @Override
            public void error(int code, String tip) {
                if (view != null) {
                    if (loading) {
                        view.hideLoading();
                    }
                    view.showError(code, tip);
                }
            }
        });

    }

    public void loadTipNotices(final String orderId) {
        model.tipNotice(orderId, new ModelCallBack() {
            @Override
            public void success(Object data) {
                onImagesLoaded((ArrayList<String>) data);
            }

            public void onImagesLoaded(ArrayList<String> data) {
                if (view != null) {
                    view.showImages(data);
                }
            }

            @Override
            public void error(int code, String tip) {
                if (view != null) {
                    // Failure is reported through the same method, with null in place of a list,
                    // so the view has to treat null as having no images.
                    view.showImages(null);
                }
            }
        });
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        super.onDestroy(owner);
        // Clearing the view makes pending callbacks from both loads skip their work. The model is
        // dropped too, so no load may be started after this.
        view = null;
        model = null;
    }
}
