/*
 * Loads the current order, nearby stations, the advertisement and long-rent periods for the rent
 * main screen through model singletons, and reports each result to an SLRentMainView. Each request
 * is independent and reports through its own callback. The last advertisement loaded is cached in
 * a field for getAdInfo.
 */
package com.melveren.yongche.ui.slrent.presenter;

import com.melveren.yongche.model.CommonModel;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.SLRentModel;
import com.melveren.yongche.model.request.LongRentPeriodRequest;
import com.melveren.yongche.model.request.NearbyStationRequest;
import com.melveren.yongche.model.response.ADInfo;
import com.melveren.yongche.model.response.LongRentPeriod;
import com.melveren.yongche.model.response.NearbyStation;
import com.melveren.yongche.model.response.SLRentCurrentOrder;
import com.melveren.yongche.presenter.BasePresenter;
import com.melveren.yongche.tools.PreferenceHelper;
import com.melveren.yongche.ui.slrent.callback.SLRentMainView;

public class SLRentPresenter extends BasePresenter {

    private SLRentMainView view;
    /**
     * Null until loadAd succeeds, and set back to null when a load fails.
     */
    private ADInfo adInfo;

    public SLRentPresenter(SLRentMainView view) {
        this.view = view;
    }

    /**
     * 加载当前订单
     */
    public void loadProcessingOrder() {
        // Only a non-null order whose isOrderProcessing() is true reaches showCurrentOrder. A null
        // order, an order that is not processing, and a request error all call view.showLoading()
        // instead.
        SLRentModel.getInstance().getProcessingOrder(
                new ModelCallBack<SLRentCurrentOrder>() {
                    @Override
                    public void success(SLRentCurrentOrder order) {
                        if (null != order) {
                            if (order.isOrderProcessing()) {
                                view.showCurrentOrder(order);
                            } else {
                                // 快租下单
                                view.showLoading();
                            }
                        } else {
                            view.showLoading();
                        }
                    }

                    @Override
                    public void error(int code, String errorMsg) {
                        // 快租下单
                        view.showLoading();
                    }
                });
    }

    /**
     * 获取附近站点
     *
     * @param lat 纬度
     * @param lon 经度
     */
    public void loadNearbyStations(double lat, double lon) {
        // hideLoading is called before the request is sent. Both callbacks call showEmpty and then
        // showNearbyStation; on error the station is null, so the view must accept null.
        view.hideLoading();
        NearbyStationRequest request = new NearbyStationRequest(lat, lon);
        SLRentModel.getInstance().getNearbyStation(request,
                new ModelCallBack<NearbyStation>() {
                    @Override
                    public void success(NearbyStation nearbyStation) {
                        view.showEmpty();
                        view.showNearbyStation(nearbyStation);
                    }


                    @Override
                    public void error(int code, String errorMsg) {
                        view.showEmpty();
                        view.showNearbyStation((NearbyStation) null);
                    }
                });
    }

    public void loadAd() {
        // The city code is read from preferences under "city_code" through getBase64String and
        // sent as-is to the ad request.
        String city = PreferenceHelper.getBase64String("city_code");
        CommonModel.getInstance().getAdForSLRent(city, new ModelCallBack<ADInfo>() {
            @Override
            public void success(ADInfo adInfo) {
                // The qualified this is needed because the callback parameter shadows the field;
                // in error() plain adInfo refers to the field.
                SLRentPresenter.this.adInfo = adInfo;
                view.showAd(adInfo);
            }

            @Override
            public void error(int code, String errorMsg) {
                // After a failed load getAdInfo returns null, even if an earlier load succeeded.
                adInfo = null;
                view.showWarning(code, errorMsg);
            }
        });
    }

    public ADInfo getAdInfo() {
        return adInfo;
    }

    public void loadRentPeriod(int cityId) {
        // The request carries only the city id. Unlike the other loads, no loading indicator is
        // shown or hidden here.
        LongRentPeriodRequest request = new LongRentPeriodRequest();
        request.setCityId(cityId);
        SLRentModel.getInstance().getRentPeriod(request, new ModelCallBack<LongRentPeriod>() {
            @Override
            public void success(LongRentPeriod period) {
                view.showLongRentPeriod(period);
            }

            @Override
            public void error(int code, String errorMsg) {
                view.showError(code, errorMsg);
            }
        });
    }

}
