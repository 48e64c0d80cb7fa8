/*
 * Holds one int stationId; it defaults to 0, so a request that was never set carries station 0
 * rather than null.
 */
package com.melveren.yongche.model.request;

/**
 * 预约还车站点
 */
public class PresetReturnStationRequest extends BaseRequest {
    /**
     * 站点id
     */
    private int stationId;

    public int getStationId() {
        return stationId;
    }

    public void setStationId(int stationId) {
        this.stationId = stationId;
    }
}
