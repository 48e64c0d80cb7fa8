/*
 * Mutable holder for a station SN string and an int parking type, with plain accessors.
 */
package com.melveren.yongche.model.h5;

public class ParkParam {

    /**
     * 站点SN码
     */
    private String stationSn;

    /**
     * 类型
     */
    private int parkingType;


    public String getStationSn() {
        return stationSn;
    }

    public void setStationSn(String stationSn) {
        this.stationSn = stationSn;
    }

    /**
     * Returns 0 when the type was never set.
     */
    public int getParkingType() {
        return parkingType;
    }

    public void setParkingType(int parkingType) {
        this.parkingType = parkingType;
    }
}
