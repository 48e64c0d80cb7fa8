/*
 * Asks for one page of the user's rent coupons, described by the order amount, the car genre and
 * the take station.
 */
package com.melveren.yongche.model.request;

public class SLRentCouponListReq extends BaseRequest {

    private int page;
    private int pageSize;
    /**
     * amount travels as text, not a number. carGenreId is an Integer, so it stays null when
     * setCarGenreId is never called, while page and pageSize read 0.
     */
    private String amount;
    private Integer carGenreId;
    private String takeStationId;
    private String userId;

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCarGenreId(Integer carGenreId) {
        this.carGenreId = carGenreId;
    }

    public void setTakeStationId(String takeStationId) {
        this.takeStationId = takeStationId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
