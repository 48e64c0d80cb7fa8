/*
 * Request holding a latitude and a longitude as doubles, both fixed by the constructor.
 */
package com.melveren.yongche.model.request;

public class NearbyStationRequest extends BaseRequest {

    private double latitude;
    private double longitude;

    public NearbyStationRequest(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
