/*
 * Asks for a sign-in code for one phone number, set through setPhone.
 */
package com.melveren.yongche.model.request;

public class SignInGetCodeRequest extends BaseRequest {

    private String phone;

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
