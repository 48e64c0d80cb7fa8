/*
 * Car battery level, remaining range and timestamp, where the getters shape the raw values for
 * display.
 */
package com.melveren.yongche.model.response;

import com.melveren.yongche.tools.AppUtils;

/** 车辆状态*/
public class ResponseCarStatus {
    /** 蓄电池电量*/
    private double dianLiang;
    /** 当前续航*/
    private double endurance;

    /** 日期*/
    public long datetime;

    public double getEndurance() {
        // Rounds through AppUtils.roundOneDecimal on every read, while the stored value keeps full
        // precision.
        return AppUtils.roundOneDecimal(endurance);
    }

    public void setEndurance(double endurance) {
        this.endurance = endurance;
    }

    public double getDianLiang() {
        // Truncates toward zero and then widens back to double, so 87.9 is returned as 87.0.
        return (int) dianLiang;
    }

    public void setDianLiang(double dianLiang) {
        this.dianLiang = dianLiang;
    }

    public long getDatetime() {
        return datetime;
    }

    public void setDatetime(long datetime) {
        this.datetime = datetime;
    }
}
