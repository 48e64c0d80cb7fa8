/*
 * Holds the result of submitting an order: the violation deposit price, the account violation
 * deposit and time-share rent deposit amounts, the amount still to pay, and a nested
 * SLRentPayInfo. All fields are set and read as given.
 */
package com.melveren.yongche.model.response;

public class SLRentSubmitOrderInfo {
    private double violationDepositPrice;
    private double accountViolationDepositPrice;
    private double accountTimeShareRentDeposit;
    /**
     * Stored, not computed from the deposit fields, so it reflects only what was set.
     */
    private double needPayMoney;

    /**
     * Null until set, so check it for null before reading its contents.
     */
    private SLRentPayInfo payInfo;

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

    public double getNeedPayMoney() {
        return needPayMoney;
    }

    public void setNeedPayMoney(double needPayMoney) {
        this.needPayMoney = needPayMoney;
    }

    public SLRentPayInfo getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(SLRentPayInfo payInfo) {
        this.payInfo = payInfo;
    }
}
