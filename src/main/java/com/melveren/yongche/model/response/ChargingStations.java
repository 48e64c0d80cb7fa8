/*
 * Groups two lists from one response: charging pile coordinates and city zoom entries. Each list
 * is null until it is set, not empty.
 */
package com.melveren.yongche.model.response;

import java.util.ArrayList;

public class ChargingStations {
    private ArrayList<PileCoord> stations;
    private ArrayList<CityZoom> cityZooms;

    public ArrayList<PileCoord> getStations() {
        return stations;
    }

    public void setStations(ArrayList<PileCoord> stations) {
        this.stations = stations;
    }

    public ArrayList<CityZoom> getCityZooms() {
        return cityZooms;
    }

    public void setCityZooms(ArrayList<CityZoom> cityZooms) {
        this.cityZooms = cityZooms;
    }
}
