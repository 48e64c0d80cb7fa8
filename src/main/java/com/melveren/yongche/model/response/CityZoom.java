package com.melveren.yongche.model.response;

import com.melveren.yongche.map.cluster.ClusterPoint;

/**
 * A city shown as one marker on the map; lat and lng are numeric strings.
 */
public class CityZoom implements ClusterPoint {

    private int id;
    private String lat;
    private String lng;
    private String name;

    @Override
    public int id() {
        return id;
    }

    @Override
    public String lat() {
        return lat;
    }

    @Override
    public String lng() {
        return lng;
    }

    @Override
    public String name() {
        return name;
    }
}
