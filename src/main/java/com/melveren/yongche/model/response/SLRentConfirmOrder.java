/*
 * Gathers the data for confirming a rental order: the final and still-needed payment amounts,
 * deposit and account figures, rent and service prices with the rent period and total, the car
 * genre, the take and return stations with their times, and flags for imprest and car binding.
 * Every member is a plain field with a getter and setter that neither validates nor derives
 * anything. So totals such as finalPay, needPayMoney and rentTotalFee hold only what was put in.
 * Primitive fields read 0 or false when never set.
 */
package com.melveren.yongche.model.response;

import java.util.List;

public class SLRentConfirmOrder {

    /**
     * Stored independently of rentTotalFee, needPayMoney and the fee lists. Nothing in the class
     * keeps these amounts consistent with one another.
     */
    private double finalPay;

    private List<OrderFeeItem> rentFeeItems;
    private List<OrderFeeItem> rentDepositFeeItems;
    private double needPayMoney;
    private double violationDepositPrice;
    private double accountViolationDepositPrice;
    private double accountTimeShareRentDeposit;

    /**
     * Each station is identified three ways: an int id, a serial string and a name. Nothing checks
     * that they refer to the same station, and an unset id reads as 0.
     */
    private int takeStationId;
    private int returnStationId;
    /**
     * This third fee list is kept beside rentFeeItems and rentDepositFeeItems. Its getter returns
     * the same list object, so changing that list changes this order.
     */
    private List<OrderFeeItem> feeItems;

    /**
     * This is an Integer rather than an int, so a missing genre id stays null. Unboxing it into an
     * int while it is null throws a NullPointerException.
     */
    private Integer carGenreId;
    private String carGenreImage;
    private String carGenreName;
    private String carSeat;

    /**
     * Take and return times are long values with no ordering check, so a returnDate earlier than
     * takeDate is accepted as is.
     */
    private long takeDate;
    private String takeStationSn;
    private String takeStationName;

    private long returnDate;
    private String returnStationSn;
    private String returnStationName;
    /* 租金 */
    private double rentPrice;
    /* 基础服务费 */
    private double basicServicePrice;
    /* 租期 */
    private int rentDays;
    /* 总费用 */
    private double rentTotalFee;
    /* 车辆押金 */
    private double carDepositPrice;
    /* 需要冲账费用 */
    private double imprestPrice;
    /* 是否需要冲账 */
    private boolean needImprest;
    /* 是否自动绑车 */
    private boolean carAutoBind;

    public double getFinalPay() {
        return finalPay;
    }

    public void setFinalPay(double finalPay) {
        this.finalPay = finalPay;
    }

    public List<OrderFeeItem> getRentFeeItems() {
        return rentFeeItems;
    }

    public void setRentFeeItems(List<OrderFeeItem> rentFeeItems) {
        this.rentFeeItems = rentFeeItems;
    }

    public List<OrderFeeItem> getRentDepositFeeItems() {
        return rentDepositFeeItems;
    }

    public void setRentDepositFeeItems(List<OrderFeeItem> rentDepositFeeItems) {
        this.rentDepositFeeItems = rentDepositFeeItems;
    }

    public double getNeedPayMoney() {
        return needPayMoney;
    }

    public void setNeedPayMoney(double needPayMoney) {
        this.needPayMoney = needPayMoney;
    }

    public double getViolationDepositPrice() {
        return violationDepositPrice;
    }

    public void setViolationDepositPrice(double violationDepositPrice) {
        this.violationDepositPrice = violationDepositPrice;
    }

    public double getAccountViolationDepositPrice() {
        return accountViolationDepositPrice;
    }

    public void setAccountViolationDepositPrice(double accountViolationDepositPrice) {
        this.accountViolationDepositPrice = accountViolationDepositPrice;
    }

    public double getAccountTimeShareRentDeposit() {
        return accountTimeShareRentDeposit;
    }

    public void setAccountTimeShareRentDeposit(double accountTimeShareRentDeposit) {
        this.accountTimeShareRentDeposit = accountTimeShareRentDeposit;
    }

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

    public List<OrderFeeItem> getFeeItems() {
        return feeItems;
    }

    public void setFeeItems(List<OrderFeeItem> feeItems) {
        this.feeItems = feeItems;
    }

    public Integer getCarGenreId() {
        return carGenreId;
    }

    public void setCarGenreId(Integer carGenreId) {
        this.carGenreId = carGenreId;
    }

    public String getCarGenreImage() {
        return carGenreImage;
    }

    public void setCarGenreImage(String carGenreImage) {
        this.carGenreImage = carGenreImage;
    }

    public String getCarGenreName() {
        return carGenreName;
    }

    public void setCarGenreName(String carGenreName) {
        this.carGenreName = carGenreName;
    }

    public String getCarSeat() {
        return carSeat;
    }

    public void setCarSeat(String carSeat) {
        this.carSeat = carSeat;
    }

    public long getTakeDate() {
        return takeDate;
    }

    public void setTakeDate(long takeDate) {
        this.takeDate = takeDate;
    }

    public String getTakeStationSn() {
        return takeStationSn;
    }

    public void setTakeStationSn(String takeStationSn) {
        this.takeStationSn = takeStationSn;
    }

    public String getTakeStationName() {
        return takeStationName;
    }

    public void setTakeStationName(String takeStationName) {
        this.takeStationName = takeStationName;
    }

    public long getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(long returnDate) {
        this.returnDate = returnDate;
    }

    public String getReturnStationSn() {
        return returnStationSn;
    }

    public void setReturnStationSn(String returnStationSn) {
        this.returnStationSn = returnStationSn;
    }

    public String getReturnStationName() {
        return returnStationName;
    }

    public void setReturnStationName(String returnStationName) {
        this.returnStationName = returnStationName;
    }

    public double getRentPrice() {
        return rentPrice;
    }

    public void setRentPrice(double rentPrice) {
        this.rentPrice = rentPrice;
    }

    public double getBasicServicePrice() {
        return basicServicePrice;
    }

    public void setBasicServicePrice(double basicServicePrice) {
        this.basicServicePrice = basicServicePrice;
    }

    public int getRentDays() {
        return rentDays;
    }

    public void setRentDays(int rentDays) {
        this.rentDays = rentDays;
    }

    public double getRentTotalFee() {
        return rentTotalFee;
    }

    public void setRentTotalFee(double rentTotalFee) {
        this.rentTotalFee = rentTotalFee;
    }

    public double getCarDepositPrice() {
        return carDepositPrice;
    }

    public void setCarDepositPrice(double carDepositPrice) {
        this.carDepositPrice = carDepositPrice;
    }

    public double getImprestPrice() {
        return imprestPrice;
    }

    /**
     * imprestPrice and needImprest are set separately. Changing one does not change the other, so
     * a positive price can sit beside a false flag.
     */
    public void setImprestPrice(double imprestPrice) {
        this.imprestPrice = imprestPrice;
    }

    /**
     * The accessor uses the is prefix because the field is a primitive boolean. It therefore never
     * returns null, unlike the Boolean of the same name in SLRentOrderInfo.
     */
    public boolean isNeedImprest() {
        return needImprest;
    }

    public void setNeedImprest(boolean needImprest) {
        this.needImprest = needImprest;
    }

    public boolean isCarAutoBind() {
        return carAutoBind;
    }

    public void setCarAutoBind(boolean carAutoBind) {
        this.carAutoBind = carAutoBind;
    }
}
