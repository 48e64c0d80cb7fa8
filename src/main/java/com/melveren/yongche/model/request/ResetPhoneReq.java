/*
 * Carries a verification code and a new_phone String, both supplied through the only constructor.
 */
package com.melveren.yongche.model.request;

public class ResetPhoneReq extends BaseRequest {
    
    private String code;
    private String new_phone;

    /**
     * Assigns both values unchanged; neither the code nor the phone format is checked.
     */
    public ResetPhoneReq(String code, String new_phone) {

        this.code = code;
        this.new_phone = new_phone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getNew_phone() {
        return new_phone;
    }

    public void setNew_phone(String new_phone) {
        this.new_phone = new_phone;
    }
}
