package com.melveren.yongche.model.response;

import com.alibaba.fastjson.JSONObject;

/** 长租订单信息*/
@SuppressWarnings("unused")
public class ResponseLongRentOrderInfo {
    /**
     * 冻结金额合计
     */
    public double frozen_money;
    /**
     * 车辆押金冻结合计
     */
    public double car_frozen_money;
    /**
     * 账户余额
     */
    public double user_money;
    /**
     * 收费方式
     */
    public JSONObject rentcar_money_array;
    /**
     * 长租时间数组
     */
    public JSONObject usable_month_array;
    /**
     * 长租押金数组
     */
    public JSONObject deposit_money_array;
    /**
     * 禁用不可选时显示的信息
     */
    public String disabled_content;
}
