/*
 * Holds app configuration numbers read from JSON with Gson, whose @SerializedName maps each
 * snake_case key to a differently named field, for example money_second fills
 * requestShortOrderMoneySecond and station_second fills mapUpdateSecond. All five values are ints,
 * so a key missing from the JSON leaves its field at 0, and no default or check is applied here.
 */
package com.melveren.yongche.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * app 内部配置信息
 */

public class AppConfig {

    @SerializedName("money_second")
    private int requestShortOrderMoneySecond;//请求账户信息单位时间（秒）
    @SerializedName("station_second")
    private int mapUpdateSecond;
    @SerializedName("subscribe_times")
    private int subscribeTimes;
    @SerializedName("subscribe_num")
    private int subscribeNumber;
    /**
     * Kept as a raw int; this class gives its values no meaning.
     */
    @SerializedName("app_take_photograph")
    private int appTakePhotoGraph;

    public int getRequestShortOrderMoneySecond() {
        return requestShortOrderMoneySecond;
    }

    public void setRequestShortOrderMoneySecond(int requestShortOrderMoneySecond) {
        this.requestShortOrderMoneySecond = requestShortOrderMoneySecond;
    }

    public int getMapUpdateSecond() {
        return mapUpdateSecond;
    }

    public void setMapUpdateSecond(int mapUpdateSecond) {
        this.mapUpdateSecond = mapUpdateSecond;
    }

    public int getSubscribeTimes() {
        return subscribeTimes;
    }

    public void setSubscribeTimes(int subscribeTimes) {
        this.subscribeTimes = subscribeTimes;
    }

    public int getSubscribeNumber() {
        return subscribeNumber;
    }

    public void setSubscribeNumber(int subscribeNumber) {
        this.subscribeNumber = subscribeNumber;
    }

    public int getAppTakePhotoGraph() {
        return appTakePhotoGraph;
    }

    public void setAppTakePhotoGraph(int appTakePhotoGraph) {
        this.appTakePhotoGraph = appTakePhotoGraph;
    }
}
