/*
 * Holds the inputs for a coupon query, carGenreId, userId, takeStationId and amount, each set
 * through its own setter.
 */
package com.melveren.yongche.model.request;

public class SLQueryCouponReq extends BaseRequest {

    /**
     * carGenreId is a boxed Integer, so unlike an int it can stay null; the other three fields are
     * Strings kept as text.
     */
    private  Integer carGenreId;
    private String userId;
    private String takeStationId;
    private String amount;

    public Integer getCarGenreId() {
        return carGenreId;
    }

    public void setCarGenreId(Integer carGenreId) {
        this.carGenreId = carGenreId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTakeStationId() {
        return takeStationId;
    }

    public void setTakeStationId(String takeStationId) {
        this.takeStationId = takeStationId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
