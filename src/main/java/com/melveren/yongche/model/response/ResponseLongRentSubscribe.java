/*
 * Long-rent reservation record in which ids, money amounts and dates are all strings. Amounts such
 * as rentcar_money, deposit_money and pay_money must therefore be parsed before any arithmetic. A
 * field never set stays null.
 */
package com.melveren.yongche.model.response;

import java.io.Serializable;

/** 长租预约*/
@SuppressWarnings("unused")
public class ResponseLongRentSubscribe implements Serializable {
    /**
     * Pinned so serialized reservations keep loading; changing it breaks instances written
     * earlier.
     */
    private static final long serialVersionUID = -5837714059008175638L;
    /**
     * 预约id
     */
    public String subscribe_id;
    /**
     * 预约订单编号
     */
    public String subscribe_order_sn;
    /**
     * 支付类型
     */
    public String pay_type;
    /**
     * 提车日期
     */
    public String take_date;
    /**
     * 租车总价
     */
    public String rentcar_money;
    /**
     * 押金
     */
    public String deposit_money;
    /**
     * 支付金额
     */
    public String pay_money;
    /**
     * 等待支付金额
     */
    public String wait_pay_money;
    /**
     * 支付完成时间
     */
    public String pay_finish_time;
    /**
     * 是否正常
     */
    public String is_normal;
    /**
     * 车辆id
     */
    public String car_id;
    /**
     * 网点id
     */
    public String subscribe_network_id;
    /**
     * 车型id
     */
    public String car_genre_id;
    /**
     * 用户id
     */
    public String user_id;
    /**
     * 用户订单id
     */
    public String user_order_id;
    /**
     * 添加时间
     */
    public String add_time;
    /**
     * 销售员代码
     */
    public String salesman_code;
    /**
     * 租车时间
     */
    public String tenancy_type;
    /**
     * 长租预约的押金
     */
    public String longrent_subscribe_deposit;

}
