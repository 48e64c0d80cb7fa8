/*
 * Declares the callbacks the main screen implements so other code can drive it: short messages and
 * a loading state, message badges and notices, station markers and detail cards, top bars for
 * current orders, and switching between its pages.
 */
package com.melveren.yongche.ui.main.view;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.melveren.yongche.common.marqueeview.ComplexItemEntity;
import com.melveren.yongche.map.cluster.ClusterItem;
import com.melveren.yongche.model.response.ChargingCurrentOrder;
import com.melveren.yongche.model.response.CityZoom;
import com.melveren.yongche.model.response.NoticeResponse;
import com.melveren.yongche.model.response.PileStationInfo;
import com.melveren.yongche.model.response.ResponseBigCustomerOrder;
import com.melveren.yongche.model.response.StationCars;
import com.melveren.yongche.model.response.TimeShareNotice;

import java.util.ArrayList;

public  interface MainView {

    /**
     * 显示SnakeBar
     */
    public void showToast(int type,String msg);
    public void showDebugToast(final int type, final String content);

    /**
     * 显示Loading页面
     */
    public void showLoadingUI();

    /**
     * 隐藏Loading页面
     */
    public void dismissLoadingUI();

    public void getChargingCitys(ArrayList<CityZoom> cityZooms);

    public void hideNewMessage();
    public void showNewMessage();
    public void showNotice(NoticeResponse noticeResponse);
    public void renderStations(int stationType,@Nullable ArrayList<ClusterItem> stations);
    public void renderChargingStationCard(PileStationInfo pileStation);
    public void showLocationInView(int type);
    public void showTimeShareTopBar(ArrayList<ComplexItemEntity> complexItemEntityArrayList);
    public void dismissTimeShareTopBar();

    public void showChargingTopBar(@NonNull ChargingCurrentOrder order);
    public void dismissChargingTopBar();

    public void openNotificationTip();
    public void renderChargePage();
    public void renderBigCustomerPage();

    /**
     * The user's big-customer order: type 0 none, 1 in use, 2 reserved.
     */
    public void renderBigCustomerOrder(ResponseBigCustomerOrder order);
    public void renderLongRentPage();
    public void renderTimeSharePage();
    public void renderTimeShareStationCard(StationCars stationCars);
    /**
     * Same pairing for the notice: pass a non-null notice to show it, and call
     * dismissTimeShareUserNotice to hide it.
     */
    public void showTimeShareUserNotice(@NonNull TimeShareNotice notice);

    public void dismissTimeShareUserNotice();
}
