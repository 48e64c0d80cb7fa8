/*
 * The two constructors fill different fields: one sets phone and type to send a code, and the
 * other sets code and phone to check one.
 */
package com.melveren.yongche.model.request;

/**
 * 发送/校验验证码请求. The phone goes out as "phone", the name the send-code endpoint also
 * reads from SignInGetCodeRequest. Fields left null are not sent.
 */
public class SendVerificationCodeRequest extends BaseRequest {

    private String phone;
    private Integer type;
    private String code;

    /**
     * The int type is boxed into the Integer field; the other constructor leaves type null.
     */
    public SendVerificationCodeRequest(String phone, int type) {
        this.phone = phone;
        this.type = type;
    }

    /**
     * Checks a code that was sent to phone.
     */
    public SendVerificationCodeRequest(String code, String phone) {
        // code comes first and phone second; both are Strings, so swapped arguments still compile.
        this.code = code;
        this.phone = phone;
    }
}
