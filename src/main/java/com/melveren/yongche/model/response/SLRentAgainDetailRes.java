/*
 * Carries the figures and choices for renting again: the account deposit amounts, the amount still
 * to pay and the repair charge, the offered rent days and the chosen one, the take and return
 * times, and three lists of fee items. It holds no logic of its own. Each getter returns its field
 * as stored, and each setter overwrites it without checks, so values stay as the last caller left
 * them. Numbers that were never set read as 0, and lists read as null.
 */
package com.melveren.yongche.model.response;

import java.util.ArrayList;
import java.util.List;

public class SLRentAgainDetailRes {

    /**
     * The account-prefixed amounts sit beside the plain deposit prices declared further down. The
     * two groups are set independently, and nothing here compares or combines them.
     */
    private double accountTimeShareRentDeposit;
    private double accountViolationDepositPrice;
    private double needPayMoney;

    /**
     * 维修费用
     */
    private double repairMoney;

    /**
     * Options are kept as strings while the chosen day is an int, so matching a choice to an
     * option needs a conversion. The getter exposes this ArrayList itself, so edits made through
     * it change this object.
     */
    private ArrayList<String> canChooseRentDays;
    private int selectedRentDay;

    /**
     * The fee lists are held side by side with no link between them. Nothing here sums them into
     * needPayMoney or checks that they agree.
     */
    private List<OrderFeeItem> rentFeeItems;
    private List<OrderFeeItem> rentDepositFeeItems;

    /**
     * Both times are long values and read 0 when unset. rentDays is stored on its own and is not
     * derived from them, so setting one does not update the others.
     */
    private long takeDate;
    private long returnDate;
    private int rentDays;

    private double carDepositPrice;
    private double violationDepositPrice;

    private List<OrderFeeItem> feeItems;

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

    public double getRepairMoney() {
        return repairMoney;
    }

    public void setRepairMoney(double repairMoney) {
        this.repairMoney = repairMoney;
    }

    public ArrayList<String> getCanChooseRentDays() {
        return canChooseRentDays;
    }

    public void setCanChooseRentDays(ArrayList<String> canChooseRentDays) {
        this.canChooseRentDays = canChooseRentDays;
    }

    public int getSelectedRentDay() {
        return selectedRentDay;
    }

    public void setSelectedRentDay(int selectedRentDay) {
        this.selectedRentDay = selectedRentDay;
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

    public long getTakeDate() {
        return takeDate;
    }

    public void setTakeDate(long takeDate) {
        this.takeDate = takeDate;
    }

    public long getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(long returnDate) {
        this.returnDate = returnDate;
    }

    public int getRentDays() {
        return rentDays;
    }

    public void setRentDays(int rentDays) {
        this.rentDays = rentDays;
    }

    public double getCarDepositPrice() {
        return carDepositPrice;
    }

    public void setCarDepositPrice(double carDepositPrice) {
        this.carDepositPrice = carDepositPrice;
    }

    public List<OrderFeeItem> getFeeItems() {
        return feeItems;
    }

    public void setFeeItems(List<OrderFeeItem> feeItems) {
        this.feeItems = feeItems;
    }
}
