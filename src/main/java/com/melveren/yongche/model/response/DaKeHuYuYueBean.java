/*
 * Plain serializable car record that implements the marker InterFaceBigCustomerOrderBeanAble, so
 * it can pass where that type is expected.
 */
package com.melveren.yongche.model.response;

public class DaKeHuYuYueBean implements InterFaceBigCustomerOrderBeanAble {
    private static final long serialVersionUID = 6362408408084604434L;
    public int car_id;
    public String car_number;
    public String car_genre_img;
    public String dianLiang;
    public String endurance;
    public int subscribeOrderExpire;
}
