/*
 * The coordinates are primitive doubles, so a request whose setters were never called carries 0.0,
 * 0.0 rather than no position.
 */
package com.melveren.yongche.model.request;

/**
 * The station whose cars are asked for, by its coordinates, and the name of the station asked for before.
 */
public class TimeShareStationCarsRequest extends BaseRequest {
    private String previousStationName;
    private double stationLongitude;
    private double stationLatitude;

    /**
     * previousStationName stays null until set.
     */
    public void setPreviousStationName(String previousStationName) {
        this.previousStationName = previousStationName;
    }

    public void setStationLongitude(double stationLongitude) {
        this.stationLongitude = stationLongitude;
    }

    public void setStationLatitude(double stationLatitude) {
        this.stationLatitude = stationLatitude;
    }
}
