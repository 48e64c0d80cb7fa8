/*
 * Holds a user's account figures: id and points as strings, a refund message, frozen amounts, the
 * car deposit, the balance and two int flags. Every field is annotated for both fastjson and Gson
 * under its snake_case key.
 */
package com.melveren.yongche.model.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 说明：用户相关金额信息
 */

public class UserMoneyInfo implements Serializable {
    /**
     * A fixed serialVersionUID keeps the serialized form stable while the fields stay compatible.
     */
    private static final long serialVersionUID = -6061821679331770169L;
    /**
     * The id and both point values are kept as strings, so callers must parse them before doing
     * any arithmetic.
     */
    @JSONField(name = "user_id")
    @SerializedName(value = "user_id")
    private String userId;

    @JSONField(name = "pay_points")
    @SerializedName(value = "pay_points")
    private String payPoints;
    @JSONField(name = "rank_points")
    @SerializedName(value = "rank_points")
    private String rankPoints;

    /**
     * The Java field keeps the underscore name, so its accessors are getRefund_content and
     * setRefund_content.
     */
    @JSONField(name = "refund_content")
    @SerializedName(value = "refund_content")
    private String refund_content;

    /**
     * 冻结金额
     */
    @JSONField(name = "frozen_money")
    @SerializedName(value = "frozen_money")
    private double frozenMoney;

    /**
     * 车辆保证金
     */
    @JSONField(name = "car_cash_pledge")
    @SerializedName(value = "car_cash_pledge")
    private double carCashPledge;

    /**
     * 车辆冻结金额
     */
    @JSONField(name = "car_frozen_money")
    @SerializedName(value = "car_frozen_money")
    private double carFrozenMoney;

    /**
     * 账户余额
     */
    @JSONField(name = "user_money")
    @SerializedName(value = "user_money")
    private double userMoney;

    /**
     * 是否是豁免保证金用户
     */
    @JSONField(name = "is_avoid_frozen_money")
    @SerializedName(value = "is_avoid_frozen_money")
    private int isAvoidFrozenMoney;

    /**
     * This uses the same zhima_is_authorize key as UserInfoCheckStatus, but the Java name here is
     * zhimaIsAuthorize.
     */
    @JSONField(name = "zhima_is_authorize")
    @SerializedName(value = "zhima_is_authorize")
    private int zhimaIsAuthorize;

    public String getPayPoints() {
        return payPoints;
    }

    public void setPayPoints(String payPoints) {
        this.payPoints = payPoints;
    }

    public String getRankPoints() {
        return rankPoints;
    }

    public void setRankPoints(String rankPoints) {
        this.rankPoints = rankPoints;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRefund_content() {
        return refund_content;
    }

    public void setRefund_content(String refund_content) {
        this.refund_content = refund_content;
    }

    public double getFrozenMoney() {
        return frozenMoney;
    }

    public void setFrozenMoney(double frozenMoney) {
        this.frozenMoney = frozenMoney;
    }

    public double getCarCashPledge() {
        return carCashPledge;
    }

    public void setCarCashPledge(double carCashPledge) {
        this.carCashPledge = carCashPledge;
    }

    public double getCarFrozenMoney() {
        return carFrozenMoney;
    }

    public void setCarFrozenMoney(double carFrozenMoney) {
        this.carFrozenMoney = carFrozenMoney;
    }

    public double getUserMoney() {
        return userMoney;
    }

    public void setUserMoney(double userMoney) {
        this.userMoney = userMoney;
    }

    public int getIsAvoidFrozenMoney() {
        return isAvoidFrozenMoney;
    }

    public void setIsAvoidFrozenMoney(int isAvoidFrozenMoney) {
        this.isAvoidFrozenMoney = isAvoidFrozenMoney;
    }

    public int getZhimaIsAuthorize() {
        return zhimaIsAuthorize;
    }

    public void setZhimaIsAuthorize(int zhimaIsAuthorize) {
        this.zhimaIsAuthorize = zhimaIsAuthorize;
    }

}
