package com.melveren.yongche.ui.main.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.melveren.yongche.R;
import com.melveren.yongche.app.AppConstants;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.common.marqueeview.ComplexItemEntity;
import com.melveren.yongche.base.lifecycle.ActivityLifecycleManager;
import com.melveren.yongche.map.cluster.ClusterItem;
import com.melveren.yongche.map.helper.LocationHelper;
import com.melveren.yongche.model.CarModel;
import com.melveren.yongche.model.ChargingPileModel;
import com.melveren.yongche.model.MessageModel;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.OrderModel;
import com.melveren.yongche.model.StationModel;
import com.melveren.yongche.model.TimeShareModel;
import com.melveren.yongche.model.request.ChargingStationsRequest;
import com.melveren.yongche.model.request.StationsRequest;
import com.melveren.yongche.model.request.TimeShareNearStationRequest;
import com.melveren.yongche.model.request.TimeShareStationCarsRequest;
import com.melveren.yongche.model.response.ChargingCurrentOrder;
import com.melveren.yongche.model.response.ChargingStations;
import com.melveren.yongche.model.response.City;
import com.melveren.yongche.model.response.CityZoom;
import com.melveren.yongche.model.response.MessageVersionInfo;
import com.melveren.yongche.model.response.NetworkInfo;
import com.melveren.yongche.model.response.PileStationInfo;
import com.melveren.yongche.model.response.ResponseBigCustomerOrder;
import com.melveren.yongche.model.response.ResponseCarList;
import com.melveren.yongche.model.response.StationCars;
import com.melveren.yongche.model.response.TimeShareNotice;
import com.melveren.yongche.presenter.BasePresenter;
import com.melveren.yongche.tools.ObjectUtils;
import com.melveren.yongche.tools.PreferenceHelper;
import com.melveren.yongche.ui.main.view.MainView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;

/**
 * Presenter for main view.
 */
public class MainViewPresenter extends
        BasePresenter {
    private static final String TAG = MainViewPresenter.class.getSimpleName();

    private MainView view;

    private int currentTab = 0;
    private boolean firstLoad = true;
    private int requestCount = 0;

    private ArrayList<City> cities;
    private ArrayList<CityZoom> cityZooms;

    @NonNull
    public ArrayList<ClusterItem> clusterItems = new ArrayList<>();
    @NonNull
    public ArrayList<ClusterItem> stationItems = new ArrayList<>();
    @NonNull
    public ArrayList<ClusterItem> bigCustomerCars = new ArrayList<>();

    private String regionCode = PreferenceHelper.getBase64String("region_code");
    private GeocodeSearch geocodeSearch = new GeocodeSearch(MainAppcation.getInstance());

    public MainViewPresenter(MainView view) {
        this.view = ObjectUtils.checkNotNull(view, "IMainView不能为null");
    }

    public void selectTab(int tabId) {
        if (this.currentTab != tabId) {
            switch (tabId) {
                case R.id.chongdian:
                    view.renderChargePage();
                    break;
                case R.id.dakehu:
                    view.renderBigCustomerPage();
                    break;
                case R.id.changshi:
                    view.renderLongRentPage();
                    break;
                case R.id.fenshi:
                    view.renderTimeSharePage();
                    break;
            }

            this.currentTab = tabId;
            refreshTopBars();
            loadStationsIfNeeded();
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * Refreshes the top bars of the current tab.
     */
    public void refresh() {
        refreshTopBars();
        refreshMessageIds();
    }

    /**
     * Keeps the server's newest message ids under MESSAGE_SERVER_NAME, where the message screens
     * read them; the icon shows new messages while the ids read (MESSAGE_CLIENT_NAME) lag behind.
     */
    private void refreshMessageIds() {
        MessageModel.getInstance().getAllMessageId(new ModelCallBack<MessageVersionInfo>() {
            @Override
            public void success(MessageVersionInfo server) {
                PreferenceHelper.saveValue(AppConstants.MESSAGE_SERVER_NAME, server);
                MessageVersionInfo read = (MessageVersionInfo) PreferenceHelper.getObject(AppConstants.MESSAGE_CLIENT_NAME);
                if (read == null || read.getSystemVersionId() < server.getSystemVersionId()
                        || read.getActivityVersionId() < server.getActivityVersionId()
                        || read.getUserVersionId() < server.getUserVersionId()) {
                    view.showNewMessage();
                } else {
                    view.hideNewMessage();
                }
            }

            @Override
            public void error(int code, String msg) {
            }
        });
    }

    /**
     * Handles the result of a location update.
     */
    public void onLocationChanged(boolean suc, LatLng latlng) {
        if (suc) {
            if (!firstLoad) {
                switch (currentTab) {
                    case R.id.chongdian:
                        loadChargingStations(false, regionCode);
                        break;
                    case R.id.fenshi:
                        loadTimeShareStations(false);
                        break;
                }
                refreshTopBars();
            }
        } else {
            if (!ActivityLifecycleManager.getInstance().isBackground()) {
                view.showToast(0, "检测到您没有连接网络，请连接网络后再使用！");
            }
        }
        if (firstLoad) {
            firstLoad = false;
        }
    }

    public void reverseGeocode(final LatLng latlng, final boolean showLoading) {
        if (showLoading) {
            view.showLoadingUI();
        }
        Observable.create(new ObservableOnSubscribe<String>() {

            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                LatLonPoint latLonPoint = new LatLonPoint(latlng.latitude, latlng.longitude);
                RegeocodeQuery queryRegeocode = new RegeocodeQuery(latLonPoint, 3000, GeocodeSearch.AMAP);
                RegeocodeAddress regeocodeAddress = geocodeSearch.getFromLocation(queryRegeocode);
                if (regeocodeAddress == null || TextUtils.isEmpty(regeocodeAddress.getAdCode())) {
                    emitter.onError(new Throwable());
                } else {
                    String resultAdCode = regeocodeAddress.getAdCode();
                    // replace the district digits with "00" to get the city code
                    if (resultAdCode.length() > 2) {
                        String subResultAdCode = resultAdCode.substring(0, resultAdCode.length() - 2);
                        resultAdCode = subResultAdCode + "00";
                    }
                    emitter.onNext(resultAdCode);
                }
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(String cityCode) {
                        regionCode = cityCode;
                        loadChargingStations(showLoading, regionCode);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showLocationInView(1);
                        if (showLoading) {
                            view.dismissLoadingUI();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void loadChargingStations(final boolean showLoading, final String cityId) {
        showLoading(showLoading);
        ChargingStationsRequest request = new ChargingStationsRequest();
        int mCityId = -1;
        try {
            mCityId = Integer.parseInt(cityId);
        } catch (Exception e) {
            LocationHelper.getInstance().resumeCityCheck();
        }
        request.setCityId(mCityId);
        ChargingPileModel.getInstance()
                .chargingStations(request, new ModelCallBack() {
                    @Override
                    public void success(Object data) {
                        handleStations((ChargingStations) data);
                    }

                    private void handleStations(ChargingStations data) {
                        hideLoading(showLoading);
                        if (cityZooms == null || cityZooms.size() == 0) {
                            cityZooms = data.getCityZooms();
                            view.getChargingCitys(data.getCityZooms());
                        }
                        if (data.getStations() != null) {
                            if (data.getStations()
                                    .size() > 0) {
                                stationItems.clear();
                                stationItems.addAll(data.getStations());
                            } else {
                                stationItems.clear();
                            }
                        }
                        renderStations();
                    }

                    @Override
                    public void error(int code, String msg) {
                        hideLoading(showLoading);
                        view.showToast(code, msg);
                    }
                });
    }

    public void loadChargingStationsByOperator(final boolean showLoading, final String cityId, String operatorId) {
        showLoading(showLoading);
        ChargingStationsRequest request = new ChargingStationsRequest();
        int mCityId = -1;
        try {
            mCityId = Integer.parseInt(cityId);
        } catch (Exception e) {
            LocationHelper.getInstance().resumeCityCheck();
        }
        request.setCityId(mCityId);
        request.setOperatorId(operatorId);
        ChargingPileModel.getInstance()
                .chargingStations(request, new ModelCallBack() {
                    @Override
                    public void success(Object data) {
                        handleStations((ChargingStations) data);
                    }

                    private void handleStations(ChargingStations data) {
                        hideLoading(showLoading);
                        if (cityZooms == null || cityZooms.size() == 0) {
                            cityZooms = data.getCityZooms();
                            view.getChargingCitys(data.getCityZooms());
                        }
                        if (data.getStations() != null) {
                            if (data.getStations()
                                    .size() > 0) {
                                stationItems.clear();
                                stationItems.addAll(data.getStations());
                            } else {
                                stationItems.clear();
                            }
                        }
                        renderStations();
                    }

                    @Override
                    public void error(int code, String msg) {
                        hideLoading(showLoading);
                        view.showToast(code, msg);
                    }
                });
    }

    /**
     * Hides all top bars and reloads the ones belonging to the current tab.
     */
    public void refreshTopBars() {
        view.dismissTimeShareTopBar();
        view.dismissTimeShareUserNotice();
        view.dismissChargingTopBar();
        switch (currentTab) {
            case R.id.chongdian:
                if (!TextUtils.isEmpty(PreferenceHelper.getBase64String("city_code"))) {
                    ChargingPileModel.getInstance()
                            .topNotice(new ModelCallBack() {
                                @Override
                                public void success(Object data) {
                                    handleTopNotice((ArrayList<ComplexItemEntity>) data);
                                }

                                private void handleTopNotice(ArrayList<ComplexItemEntity> data) {
                                    if (data != null && data.size() > 0) {
                                        view.showTimeShareTopBar(data);
                                    } else {
                                        view.dismissTimeShareTopBar();
                                    }
                                }

                                @Override
                                public void error(int code, String msg) {
                                    view.dismissTimeShareTopBar();
                                }
                            });
                }

                if (MainAppcation.getInstance()
                        .getUser_2() != null) {
                    ChargingPileModel.getInstance()
                            .checkCurrentOrder(new ModelCallBack() {
                                @Override
                                public void success(Object data) {
                                    handleCurrentOrder((ChargingCurrentOrder) data);
                                }

                                @Override
                                public void error(int code, String msg) {
                                    view.dismissChargingTopBar();
                                }

                                private void handleCurrentOrder(ChargingCurrentOrder data) {
                                    if (currentTab == R.id.chongdian) {
                                        if (data != null) {
                                            if (data.getProcessingOrderCount() > 0) {
                                                view.showChargingTopBar(data);
                                            } else {
                                                view.dismissChargingTopBar();
                                            }
                                        } else {
                                            view.dismissChargingTopBar();
                                        }
                                    } else {
                                        view.dismissChargingTopBar();
                                    }
                                }
                            });
                }
                break;
            case R.id.fenshi:
                if (!TextUtils.isEmpty(PreferenceHelper.getBase64String("city_code"))) {
                    TimeShareModel.getInstance().topNotice(PreferenceHelper.getBase64String("city_code"), new ModelCallBack<ArrayList<ComplexItemEntity>>() {
                        @Override
                        public void success(ArrayList<ComplexItemEntity> data) {
                            if (currentTab == R.id.fenshi && data != null && data.size() > 0) {
                                view.showTimeShareTopBar(data);
                            }
                        }

                        @Override
                        public void error(int code, String msg) {
                            view.dismissTimeShareTopBar();
                        }
                    });
                }
                if (MainAppcation.getInstance().getUser_2() != null) {
                    TimeShareModel.getInstance().userNotice(new ModelCallBack<TimeShareNotice>() {
                        @Override
                        public void success(TimeShareNotice data) {
                            if (currentTab == R.id.fenshi && data != null && !TextUtils.isEmpty(data.getContent())) {
                                view.showTimeShareUserNotice(data);
                            }
                        }

                        @Override
                        public void error(int code, String msg) {
                            view.dismissTimeShareUserNotice();
                        }
                    });
                }
                break;
            default:
                view.dismissTimeShareTopBar();
                view.dismissTimeShareUserNotice();
                view.dismissChargingTopBar();
                break;
        }
    }

    private void loadStationsIfNeeded() {
        switch (currentTab) {
            case R.id.chongdian:
                if (stationItems.size() > 0) {
                    renderStations();
                } else {
                    loadChargingStations(true, regionCode);
                }
                break;
            case R.id.dakehu:
                loadBigCustomer();
                break;
            case R.id.fenshi:
                if (clusterItems.size() > 0) {
                    renderStations();
                } else {
                    loadTimeShareStations(true);
                }
                break;
        }
    }

    private void renderStations() {
        switch (currentTab) {
            case R.id.chongdian:
                view.renderStations(currentTab, stationItems);
                break;
            case R.id.dakehu:
                view.renderStations(currentTab, bigCustomerCars);
                break;
            case R.id.fenshi:
                view.renderStations(currentTab, clusterItems);
                break;
            default:
                view.renderStations(currentTab, null);
                view.showDebugToast(0, "出现了逻辑性的错误！");
                break;
        }
    }

    /**
     * The user's big-customer order (none, reserved or in use) and the company's cars.
     */
    private void loadBigCustomer() {
        OrderModel.getInstance().getBigCustomerOrderStatus(new ModelCallBack<ResponseBigCustomerOrder>() {
            @Override
            public void success(ResponseBigCustomerOrder order) {
                view.renderBigCustomerOrder(order);
            }

            @Override
            public void error(int code, String msg) {
                view.showToast(code, msg);
            }
        });
        CarModel.getInstance().getBigCustomerCarList(new ModelCallBack<ResponseCarList>() {
            @Override
            public void success(ResponseCarList cars) {
                bigCustomerCars.clear();
                if (cars.list != null) {
                    bigCustomerCars.addAll(cars.list);
                }
                if (currentTab == R.id.dakehu) {
                    renderStations();
                }
            }

            @Override
            public void error(int code, String msg) {
                view.showToast(code, msg);
            }
        });
    }

    public void loadStationDetail(int stationId) {
        ChargingPileModel.getInstance()
                .stationDetail(stationId, MainAppcation.getInstance().getMyLatLng().latitude, MainAppcation.getInstance().getMyLatLng().longitude, new ModelCallBack() {
                    @Override
                    public void success(Object data) {
                        handleDetail((PileStationInfo) data);
                    }

                    private void handleDetail(PileStationInfo data) {
                        view.renderChargingStationCard(data);
                    }

                    @Override
                    public void error(int code, String msg) {
                        view.showToast(code, msg);
                    }
                });
    }

    /**
     * Loads the time-share stations of the current city into clusterItems and, on the time-share tab, shows them.
     */
    public void loadTimeShareStations(final boolean showLoading) {
        showLoading(showLoading);
        StationsRequest request = new StationsRequest();
        request.setRentType(1);
        request.setType("all");
        try {
            request.setOperationCityId(Integer.parseInt(regionCode));
        } catch (Exception e) {
            LocationHelper.getInstance().resumeCityCheck();
        }
        StationModel.getInstance().getList(request, new ModelCallBack<ArrayList<NetworkInfo>>() {
            @Override
            public void success(ArrayList<NetworkInfo> data) {
                hideLoading(showLoading);
                clusterItems.clear();
                if (data != null) {
                    clusterItems.addAll(data);
                }
                if (currentTab == R.id.fenshi) {
                    renderStations();
                }
            }

            @Override
            public void error(int code, String msg) {
                hideLoading(showLoading);
                view.showToast(code, msg);
            }
        });
    }

    private String lastStationName;

    /**
     * Loads the cars of the tapped time-share station; a station without cars gives way to the nearest one with
     * cars, if any.
     */
    public void loadTimeShareStationCars(ClusterItem station) {
        view.showLoadingUI();
        TimeShareStationCarsRequest request = new TimeShareStationCarsRequest();
        request.setPreviousStationName(lastStationName);
        request.setStationLatitude(station.getClusterLatLng().latitude);
        request.setStationLongitude(station.getClusterLatLng().longitude);
        TimeShareModel.getInstance().stationCars(request, new ModelCallBack<StationCars>() {
            @Override
            public void success(final StationCars data) {
                lastStationName = data.getName();
                if (data.getCars() != null && data.getCars().size() > 0) {
                    view.dismissLoadingUI();
                    view.renderTimeShareStationCard(data);
                    return;
                }
                TimeShareNearStationRequest nearRequest = new TimeShareNearStationRequest();
                nearRequest.setStationLatitude(station.getClusterLatLng().latitude);
                nearRequest.setStationLongitude(station.getClusterLatLng().longitude);
                TimeShareModel.getInstance().nearHavaCarStation(nearRequest, new ModelCallBack<StationCars>() {
                    @Override
                    public void success(StationCars near) {
                        view.dismissLoadingUI();
                        view.renderTimeShareStationCard(near != null ? near : data);
                    }

                    @Override
                    public void error(int code, String msg) {
                        view.dismissLoadingUI();
                        view.renderTimeShareStationCard(data);
                    }
                });
            }

            @Override
            public void error(int code, String msg) {
                view.dismissLoadingUI();
                view.showToast(code, msg);
            }
        });
    }

    private void showLoading(boolean showLoading) {
        if (showLoading) {
            view.showLoadingUI();
        }
    }

    private void hideLoading(boolean showLoading) {
        if (showLoading) {
            view.dismissLoadingUI();
        }
    }
}
