/*
 * Login request carrying jpush_id, the user code, phone number, invitation code, phone model and
 * system version as strings, plus the user's latitude and longitude. Every field has only a setter
 * and keeps its default until set.
 */
package com.melveren.yongche.model.request;

/**
 * Boxed coordinates stay null, and are left out, until a location is known.
 */
public class LoginRequest extends BaseRequest {

    private String jpush_id;
    private String userCode;
    private String userPhone;
    private String invitationCode;
    private String phone_model;
    private String phone_system_version;
    /**
     * Boxed Double, not double, so an unknown position stays null instead of reading as 0.0, which
     * is itself a valid coordinate.
     */
    private Double userLat;
    private Double userLng;

    public void setJpush_id(String jpush_id) {
        this.jpush_id = jpush_id;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public void setPhone_model(String phone_model) {
        this.phone_model = phone_model;
    }

    public void setPhone_system_version(String phone_system_version) {
        this.phone_system_version = phone_system_version;
    }

    public void setUserLat(Double userLat) {
        this.userLat = userLat;
    }

    public void setUserLng(Double userLng) {
        this.userLng = userLng;
    }
}
