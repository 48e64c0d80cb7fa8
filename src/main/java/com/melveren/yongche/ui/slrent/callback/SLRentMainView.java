/*
 * Declares the callbacks for the main rental screen: loading on and off, the current order,
 * advert, long-rent period and nearby station, plus warning, error and empty states, each with a
 * status code where a message applies.
 */
package com.melveren.yongche.ui.slrent.callback;

import android.support.annotation.NonNull;

import com.melveren.yongche.model.response.ADInfo;
import com.melveren.yongche.model.response.LongRentPeriod;
import com.melveren.yongche.model.response.NearbyStation;
import com.melveren.yongche.model.response.SLRentCurrentOrder;

public interface SLRentMainView {
    void showLoading();

    void hideLoading();

    void showCurrentOrder(@NonNull SLRentCurrentOrder order);

    void showAd(ADInfo adInfo);

    void showLongRentPeriod(LongRentPeriod period);

    void showNearbyStation(NearbyStation nearbyStation);

    void showWarning(int status, String toastMessage);

    void showError(int status, String toastMessage);

    void showEmpty();
}
