package com.melveren.yongche.model.request;

/**
 * The station with no free cars, by its coordinates: the nearest station with cars to it is asked for.
 */
public class TimeShareNearStationRequest extends BaseRequest {
    private double stationLongitude;
    private double stationLatitude;

    public void setStationLongitude(double stationLongitude) {
        this.stationLongitude = stationLongitude;
    }

    public void setStationLatitude(double stationLatitude) {
        this.stationLatitude = stationLatitude;
    }
}
