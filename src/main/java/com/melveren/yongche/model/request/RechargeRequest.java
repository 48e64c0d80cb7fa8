/*
 * Carries a prepaid card number and password, which must be set together through the constructor,
 * since no no-argument constructor exists.
 */
package com.melveren.yongche.model.request;

public class RechargeRequest extends BaseRequest {

    /**
     * prepaid_card_number : 1
     * prepaid_card_password : 1
     * user_id : 15
     * user_token : YOUR_USER_TOKEN
     */

    private String prepaid_card_number;
    private String prepaid_card_password;

    /**
     * Stores both arguments as given; empty or null values pass through unchecked, and the
     * password is held in a plain String field.
     */
    public RechargeRequest(String cardNumber,String cardPass){
        this.prepaid_card_number =cardNumber;
        this.prepaid_card_password = cardPass;
    }

    public String getPrepaid_card_number() {
        return prepaid_card_number;
    }

    public void setPrepaid_card_number(String prepaid_card_number) {
        this.prepaid_card_number = prepaid_card_number;
    }

    public String getPrepaid_card_password() {
        return prepaid_card_password;
    }

    public void setPrepaid_card_password(String prepaid_card_password) {
        this.prepaid_card_password = prepaid_card_password;
    }
}
