/*
 * Both values are set only by the constructor and are added to the fields BaseRequest supplies.
 */
package com.melveren.yongche.model.request;

/**
 * 广告请求: the ad type and the city it is shown in.
 */
public class AdRequest extends BaseRequest {

    private int type;
    private String cityCode;

    public AdRequest(int type, String cityCode) {
        this.type = type;
        this.cityCode = cityCode;
    }
}
