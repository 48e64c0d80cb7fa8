/*
 * Describes a car within an order as public fields: type, seats, car id and plate, order id, a
 * search-support flag, charge level and endurance. Only endurance has a getter, which returns it
 * passed through AppUtils.roundOneDecimal.
 */
package com.melveren.yongche.model.response;

import com.melveren.yongche.tools.AppUtils;

public class BigCustomerOrderBean implements InterFaceBigCustomerOrderBeanAble {
    private static final long serialVersionUID = -8551317632476197172L;
    public String car_genre_id;
    public String car_genre_name;
    public String car_genre_img;
    public int car_seat;
    public String car_id;
    public String car_number;
    public String order_id;
    /**
     *  是否支持搜索
     */
    public int is_support_search;
    /**
     *  电量
     */
    public float dianLiang;
    /**
     *  续航
     */
    public double endurance;

    public double getEndurance() {
        return AppUtils.roundOneDecimal(endurance);
    }

}
