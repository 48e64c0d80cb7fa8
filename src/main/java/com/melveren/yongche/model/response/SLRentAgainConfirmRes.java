/*
 * Rent-again confirmation with four amounts as doubles: the amount to pay, the remaining deposit
 * total, the violation deposit the account can cover and the total violation deposit. It also
 * carries an SLRentPayInfo object. The amounts use the same names as the return-car check response
 * and read 0.0 when unset.
 */
package com.melveren.yongche.model.response;

/** 续租信息*/
@SuppressWarnings("unused")
public class SLRentAgainConfirmRes {
    /** 实际需支付金额*/
    private double needPayMoney;
    /** 账户剩余总押金额度*/
    private double accountTimeShareRentDeposit;
    /** 账户可抵违章押金*/
    private double accountViolationDepositPrice;
    /** 总违章押金*/
    private double violationDepositPrice;
    /**
     * Stays null until setPayInfo is called, so callers must check it before use.
     */
    private SLRentPayInfo payInfo;
    public double getNeedPayMoney() {
        return needPayMoney;
    }
    public void setNeedPayMoney(double needPayMoney) {
        this.needPayMoney = needPayMoney;
    }
    public double getAccountTimeShareRentDeposit() {
        return accountTimeShareRentDeposit;
    }
    public void setAccountTimeShareRentDeposit(double accountTimeShareRentDeposit) {
        this.accountTimeShareRentDeposit = accountTimeShareRentDeposit;
    }
    public double getAccountViolationDepositPrice() {
        return accountViolationDepositPrice;
    }
    public void setAccountViolationDepositPrice(double accountViolationDepositPrice) {
        this.accountViolationDepositPrice = accountViolationDepositPrice;
    }
    public double getViolationDepositPrice() {
        return violationDepositPrice;
    }
    public void setViolationDepositPrice(double violationDepositPrice) {
        this.violationDepositPrice = violationDepositPrice;
    }
    public SLRentPayInfo getPayInfo() {
        return payInfo;
    }
    public void setPayInfo(SLRentPayInfo payInfo) {
        this.payInfo = payInfo;
    }
}
