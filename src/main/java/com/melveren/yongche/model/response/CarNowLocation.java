/*
 * Getters only. Both coordinates are primitive doubles, so they read 0.0 until filled.
 */
package com.melveren.yongche.model.response;

/**
 * Where the car of a time-share order is now.
 */
public class CarNowLocation {
    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
