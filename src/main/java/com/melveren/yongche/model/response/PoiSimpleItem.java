/*
 * Holds one search result: its id, title, province and city names, adName, and a MyLatLonPoint
 * with the coordinates. The same type also serves as the row that clears the history, told apart
 * only by clear. Code reading a list must check isClear before using the place fields.
 */
package com.melveren.yongche.model.response;

/**
 * A place found by search, kept in the search history as JSON.
 */
public class PoiSimpleItem {

    private String poiId;
    private String title;
    private String provinceName;
    private String cityName;
    private String adName;
    /**
     * Null until set, so its coordinates can't be read without a check.
     */
    private MyLatLonPoint latLonPoint;
    /**
     * Marks the row that clears the search history.
     */
    private boolean clear;

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public MyLatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public void setLatLonPoint(MyLatLonPoint latLonPoint) {
        this.latLonPoint = latLonPoint;
    }

    public boolean isClear() {
        return clear;
    }

    public void setClear(boolean clear) {
        this.clear = clear;
    }

    /**
     * A plain pair of doubles; both read 0.0 until set, a point that looks valid.
     */
    public static class MyLatLonPoint {

        private double latitude;
        private double longitude;

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }
    }
}
