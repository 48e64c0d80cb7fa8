/*
 * Carries the result of performing a car return as four strings: the order number, car code,
 * pop-up message text and return station number. It is a plain bean with no logic, and each field
 * stays null until a setter or binder fills it.
 */
package com.melveren.yongche.model.response;

/**
 * 描述：即时分享执行还车操作返回字段类
 */
public class TimeShareReturnResponse {

    /**
     * 订单编号
     */
    private String orderSn;
    /**
     * 车辆编号
     */
    private String carCode;
    /**
     * 车辆弹窗提示文字
     */
    private String carMsg;
    /**
     * 网点编号
     */
    private String returnStationSn;

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getCarCode() {
        return carCode;
    }

    public void setCarCode(String carCode) {
        this.carCode = carCode;
    }

    /**
     * carMsg is returned exactly as stored; this class does not check whether it is empty.
     */
    public String getCarMsg() {
        return carMsg;
    }

    public void setCarMsg(String carMsg) {
        this.carMsg = carMsg;
    }

    public String getReturnStationSn() {
        return returnStationSn;
    }

    public void setReturnStationSn(String returnStationSn) {
        this.returnStationSn = returnStationSn;
    }
}
