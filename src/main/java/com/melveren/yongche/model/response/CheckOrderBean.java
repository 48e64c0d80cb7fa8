package com.melveren.yongche.model.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

/**
 * 充电 预约中，充电中 判断充电页面显示
 * ===状态判断优先级  即  充电页面加载 和返回充电桩列表时 优先判断充电中 ,再判断预约中
 * <p/>
 * 1:  如果有提示是否有超电订单的 超电订单状态优先判断出就弹框  无论当前充电桩列表还是充电页面
 * <p/>
 * 2:  充电桩界面 充电订单和预约界面 都能看到的情况
 * 充电订单数据不为空 显示充电订单信息  跳转充电页面 ("charging_order":{"orderSn": "","connectorId":
 * "","connectorStatus": "1"}
 * 如果充电订单为空 展示预约信息 跳转充电预约页面 ("subscribe_order_info":{"order_sn": "XY94172"})
 * <p/>
 * 3:  如果充电桩列表中，两个都没有 显示原逻辑页面
 */

public class CheckOrderBean {

    //充电订单 执行状态实体bean ("connectorStatus": "0", //充电枪状态 0 空闲 1用户充电 2充电桩故障 3 3桩不可用状态 4合闸不可用  5，断开桩故障)

    @JSONField(name = "charging_order")
    @SerializedName("charging_order")
    private ResponseStartCharge chargingOrder;

    /**
     * Null when the response has no no_pay_order entry.
     */
    public NoPayOrder getNoPayOrder() {
        return noPayOrder;
    }

    public void setNoPayOrder(NoPayOrder noPayOrder) {
        this.noPayOrder = noPayOrder;
    }

    //非充电订单未支付实体bean
    @JSONField(name = "no_pay_order")
    @SerializedName("no_pay_order")
    private NoPayOrder  noPayOrder;

    /**
     * orderNo has no annotation, so the JSON key must be exactly "orderNo".
     */
    public static class NoPayOrder{
        public String orderNo;
    }

    /**
     * Null when there is no charging order. Per the class note, check this before any subscribe
     * order.
     */
    public ResponseStartCharge getChargingOrder() {
        return chargingOrder;
    }

    public void setChargingOrder(ResponseStartCharge chargingOrder) {
        this.chargingOrder = chargingOrder;
    }
}
