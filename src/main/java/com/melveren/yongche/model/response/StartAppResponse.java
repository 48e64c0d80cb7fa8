/*
 * Holds two integer intervals, in seconds according to the field comments: one for fetching the
 * balance and one for updating the map. Both fastjson and Gson annotations map the same snake_case
 * keys, and a missing key leaves the value at 0.
 */
package com.melveren.yongche.model.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

public class StartAppResponse {
    /**
     * 获取余额的间隔秒数
     */
    @JSONField(name = "get_money_second")
    @SerializedName("get_money_second")
    private int getMoneySecond;
    /**
     * 地图更新的间隔秒数
     */
    @JSONField(name = "map_update_second")
    @SerializedName("map_update_second")
    private int mapUpdateSecond;

    public int getGetMoneySecond() {
        return getMoneySecond;
    }

    public void setGetMoneySecond(int getMoneySecond) {
        this.getMoneySecond = getMoneySecond;
    }

    public int getMapUpdateSecond() {
        return mapUpdateSecond;
    }

    public void setMapUpdateSecond(int mapUpdateSecond) {
        this.mapUpdateSecond = mapUpdateSecond;
    }
}
