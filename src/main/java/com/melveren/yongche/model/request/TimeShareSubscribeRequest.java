/*
 * A booking request: the car sn, the take and return station ids, a longitude and latitude pair,
 * the order source, and the selected fee codes held in one string.
 */
package com.melveren.yongche.model.request;

public class TimeShareSubscribeRequest extends BaseRequest {
    private String carSn;
    /**
     * Primitive ints, so an unset station id is 0.
     */
    private int takeStationId;
    private int returnStationId;
    /**
     * Primitive doubles that default to 0.0, so a position that is never set reads as 0, 0. lng
     * and lat are set independently; nothing pairs them.
     */
    private double lng;
    private double lat;
    private String orderSource;
    /**
     * Any number of fee codes must fit in this one string; no separator is defined here.
     */
    private String selectFeeCodes;

    public String getCarSn() {
        return carSn;
    }

    public void setCarSn(String carSn) {
        this.carSn = carSn;
    }

    public int getTakeStationId() {
        return takeStationId;
    }

    public void setTakeStationId(int takeStationId) {
        this.takeStationId = takeStationId;
    }

    public int getReturnStationId() {
        return returnStationId;
    }

    public void setReturnStationId(int returnStationId) {
        this.returnStationId = returnStationId;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getSelectFeeCodes() {
        return selectFeeCodes;
    }

    public void setSelectFeeCodes(String selectFeeCodes) {
        this.selectFeeCodes = selectFeeCodes;
    }
}
