/*
 * Serializable long-rent order record with car and alert fields, exposed through
 * InterFaceLongRentOrderAble.
 */
package com.melveren.yongche.model.response;

import com.melveren.yongche.tools.AppUtils;

public class LongRentOrderBean implements InterFaceLongRentOrderAble{
    private static final long serialVersionUID = 1541293695402423529L;
    public String order_id;
    public String car_id;
    public String car_genre_name;
    public String car_genre_id;
    public String car_genre_img;
    public String car_number;
    public int car_seat;
    private double endurance;//里程
    public String dianLiang;
    public int is_support_car_door;//是否支持开关车门
    public int is_support_search;//是否支持寻车
    public int long_rent_alert_days;//多少天警报
    public String long_rent_repay_date;
    public int long_rent_alert;
    /**
     * The three interface methods return fixed values (null, null and 0), so callers that treat
     * this as an InterFaceLongRentOrderAble must handle a null name and a null id.
     */
    @Override
    public String getNetwork_name() {
        return null;
    }
    @Override
    public String getSubscribe_network_id() {
        return null;
    }
    @Override
    public int getPay_finish_time() {
        return 0;
    }

    public void setEndurance(double param) {
        this.endurance = param;
    }

    /**
     * Returns the stored value after AppUtils.roundOneDecimal; the field itself keeps the raw
     * value passed to setEndurance.
     */
    public double getEndurance() {
        return AppUtils.roundOneDecimal(endurance);
    }


}
