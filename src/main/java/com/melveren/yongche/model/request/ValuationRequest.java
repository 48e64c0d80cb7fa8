/*
 * Holds the inputs of a valuation request on top of BaseRequest: an expected usage time and
 * kilometre count as ints and a car type id string, each with a plain getter and setter.
 */
package com.melveren.yongche.model.request;

public class ValuationRequest extends BaseRequest {


    private int estimatedTime;//预计用车时长
    private int estimatedKm;//预计公里数
    /**
     * Null until set, while the two ints above start at 0.
     */
    private String carGenreId;//车型ID

    public int getEstimatedTime() {
        return estimatedTime;
    }

    public void setEstimatedTime(int estimatedTime) {
        this.estimatedTime = estimatedTime;
    }

    public int getEstimatedKm() {
        return estimatedKm;
    }

    public void setEstimatedKm(int estimatedKm) {
        this.estimatedKm = estimatedKm;
    }

    public String getCarGenreId() {
        return carGenreId;
    }

    public void setCarGenreId(String carGenreId) {
        this.carGenreId = carGenreId;
    }
}
