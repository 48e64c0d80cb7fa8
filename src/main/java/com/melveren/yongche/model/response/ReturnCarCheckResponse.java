/*
 * Return-car check result holding four money amounts as doubles behind getters and setters: the
 * amount to pay, the total violation deposit, the part the account can cover, and the remaining
 * long-rent deposit. An unset amount reads 0.0, which cannot be told apart from a real zero.
 */
package com.melveren.yongche.model.response;

/** 还车验证*/
@SuppressWarnings("unused")
public class ReturnCarCheckResponse {
    /** 实际需支付金额*/
    private double needPayMoney;
    /** 总违章扣押金*/
    private double violationDepositPrice;
    /** 账户可抵扣违章押金*/
    private double accountViolationDepositPrice;
    /** 长租车分时租赁和按天租赁的总押金剩余额度 */
    private double accountTimeShareRentDeposit;


    /**
     * Plain accessor; no amount in this class is rounded or parsed.
     */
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
}
