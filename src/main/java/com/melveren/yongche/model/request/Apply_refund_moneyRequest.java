/*
 * Refund request with a cash type and amount plus the cardholder name, card number and bank id, on
 * top of BaseRequest's common fields.
 */
package com.melveren.yongche.model.request;

public class Apply_refund_moneyRequest extends BaseRequest {

    /**
     * The first two fields match those of Apply_refund_conditionRequest; the three bank fields are
     * extra.
     */
    private	    Object cash_type;//	类型
    private		Object cash_amount;//	金额
    private		Object bank_card_user_name;//	持卡人
    /**
     * The card number is held as an Object exactly as passed; nothing here masks, trims or
     * validates it.
     */
    private		Object bank_card_number;//	银行卡号
    private		Object bank_id;//	银行id

    public Object getCash_type() {
        return cash_type;
    }

    public void setCash_type(Object cash_type) {
        this.cash_type = cash_type;
    }

    public Object getCash_amount() {
        return cash_amount;
    }

    public void setCash_amount(Object cash_amount) {
        this.cash_amount = cash_amount;
    }

    public Object getBank_card_user_name() {
        return bank_card_user_name;
    }

    public void setBank_card_user_name(Object bank_card_user_name) {
        this.bank_card_user_name = bank_card_user_name;
    }

    public Object getBank_card_number() {
        return bank_card_number;
    }

    public void setBank_card_number(Object bank_card_number) {
        this.bank_card_number = bank_card_number;
    }

    public Object getBank_id() {
        return bank_id;
    }

    public void setBank_id(Object bank_id) {
        this.bank_id = bank_id;
    }
}
