/*
 * Wraps station car data so it can be passed as an event. The constructor marks it @NonNull, which
 * is only a lint hint, and the setter accepts any value.
 */
package com.melveren.yongche.message;

import android.support.annotation.NonNull;

import com.melveren.yongche.model.response.StationCars;

public class NetworkCarsWrapper {
    private StationCars mStationCars;

    public NetworkCarsWrapper(@NonNull StationCars stationCars) {
        mStationCars = stationCars;
    }

    public StationCars getStationCars() {
        return mStationCars;
    }

    public void setStationCars(StationCars stationCars) {
        this.mStationCars = stationCars;
    }
}
