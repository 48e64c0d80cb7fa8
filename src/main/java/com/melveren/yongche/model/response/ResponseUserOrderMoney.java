/*
 * Order billing response with overall money, a deduction amount, the breakdown in
 * OrderMoneyInfoArr and a list of Valuation price lines. Fields are private behind getters and
 * setters. The time_sign key reaches timeSign through both fastjson and Gson annotations. Money
 * values mix types: money and onlineMoney are doubles, while deduction_money and many breakdown
 * amounts are strings.
 */
package com.melveren.yongche.model.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** 订单计费信息*/
@SuppressWarnings("unused")
public class ResponseUserOrderMoney {
    /**
     * Kept as a string while money is a double, so it must be parsed before being combined with
     * money.
     */
    private String deduction_money;
    private double money;

    private OrderMoneyInfoArr orderMoneyInfoArr;
    private List<Valuation> valuationList;

    /**
     * Both annotations name time_sign, so fastjson and Gson read and write the same key into this
     * camel-case field; the unannotated fields map by their own names.
     */
    @JSONField(name = "time_sign")
    @SerializedName(value = "time_sign")
    private String timeSign;

    /**
     * 倒计时当前消费金额
     */
    private double onlineMoney;

    public String getTimeSign() {
        return timeSign;
    }

    public void setTimeSign(String timeSign) {
        this.timeSign = timeSign;
    }

    public double getOnlineMoney() {
        return onlineMoney;
    }

    public void setOnlineMoney(double onlineMoney) {
        this.onlineMoney = onlineMoney;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getDeduction_money() {
        return deduction_money;
    }

    public void setDeduction_money(String deduction_money) {
        this.deduction_money = deduction_money;
    }

    public OrderMoneyInfoArr getOrderMoneyInfoArr() {
        return orderMoneyInfoArr;
    }

    public void setOrderMoneyInfoArr(
            OrderMoneyInfoArr orderMoneyInfoArr) {
        this.orderMoneyInfoArr = orderMoneyInfoArr;
    }

    public List<Valuation> getValuationList() {
        return valuationList;
    }

    public void setValuationList(List<Valuation> valuationList) {
        this.valuationList = valuationList;
    }

    /**
     * Fare breakdown split into the 6-22 band and the 22-6 band, with a starting fare, daily caps
     * and privilege-period flags. Amounts mix doubles and strings, so each must be read with its
     * own type, and is_lock_money is 1 or 0.
     */
    public static class OrderMoneyInfoArr {

        /**
         * 起步价
         */
        public double starting_fare;

        /**
         * 6-22点开启时间
         */
        public String start_billing_time;

        /**
         * 6-22 点关闭时间
         */
        public String last_billing_time;

        /**
         * 6-22 点每分钟费用
         */
        public String on_minute_money;

        /**
         * 6-22点总费用
         */
        public String car_on_money_total;

        /**
         * 6-22点每次总使用时间 总计
         */
        public String car_on_minute_total;

        /**
         * 22-6 点总费用
         */
        public String car_off_money_total;

        /**
         * 22-6 点每次使用时间
         */
        public String car_off_minute_total;

        /**
         * 每天非优惠时刻最高收费
         */
        public String today_max_money;

        /**
         * 今日金额总收费
         */
        public double today_money_total;

        /**
         * 今日超出最高收费
         */
        public double today_money_times;

        /**
         * 总共使用分钟数
         */
        public int lock_minute_total;

        /**
         * 是否优惠时间段 US_RT_2000003  US_RT_9999999 具体字段
         */
        public String is_privilege;

        /**
         * 优惠结束时间(若在优惠时间段内)
         */
        public String privilege_end_datetime;

        /**
         * 是否优惠时间段内(是否限制最大最小) 1  是  0  否
         */
        public int is_lock_money;

        /**
         * 6-22 点每天非优惠时刻  封顶金额费用
         */
        public String today_max_privilege_money;

        /**
         * 送车服务费
         */
        public double send_car_service_money;



    }

    /**
     * One price line pairing a price string with its message text; both stay null until set.
     */
    public static class Valuation {
        private String price;

        private String msg;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

}
