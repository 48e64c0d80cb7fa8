/*
 * Holds the result of a registration order estimate: the car's sn, the pickup and return station
 * ids, and a list of RentFee entries. Each entry is a fee line with a code, name, description,
 * amount and two selection flags. The class has plain getters and setters only, and computes no
 * totals.
 */
package com.melveren.yongche.model.response;

import java.util.ArrayList;

/**
 * 描述：登记下单试算返回字段bean类
 */
public class TimeShareSubscribePreview {

    /**
     * 车辆编号
     */
    private String carSn;
    /**
     * 取车网点id
     */
    private int takeStationId;
    /**
     * 还车网点id
     */
    private int returnStationId;

    //费用试算结果列表
    private ArrayList<RentFee> rentFees;

    public String getCarSn() {
        return carSn;
    }

    public void setCarSn(String carSn) {
        this.carSn = carSn;
    }

    /**
     * Station ids are ints, so a missing value reads as 0 instead of null.
     */
    public int getTakeStationId() {
        return takeStationId;
    }

    public void setTakeStationId(int takeStationId) {
        this.takeStationId = takeStationId;
    }

    public int getReturnStationId() {
        return returnStationId;
    }

    public void setReturnStationId(int returnStationId) {
        this.returnStationId = returnStationId;
    }

    /**
     * Returns the stored list itself, not a copy, so flipping localSelect on an element changes
     * the entry this object holds. The result is null when no list was set.
     */
    public ArrayList<RentFee> getRentFees() {
        return rentFees;
    }

    public void setRentFees(ArrayList<RentFee> rentFees) {
        this.rentFees = rentFees;
    }

    /**
     * The amount stays a string as received, so summing fees requires parsing it elsewhere.
     * canSelect and localSelect are set independently, and nothing here keeps localSelect false
     * when canSelect is false.
     */
    public static class RentFee {
        private String code;
        private String name;
        private String desc;
        private String amount;
        private boolean canSelect;
        private boolean localSelect;

        public boolean isLocalSelect() {
            return localSelect;
        }

        public void setLocalSelect(boolean localSelect) {
            this.localSelect = localSelect;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public boolean isCanSelect() {
            return canSelect;
        }

        public void setCanSelect(boolean canSelect) {
            this.canSelect = canSelect;
        }
    }
}
