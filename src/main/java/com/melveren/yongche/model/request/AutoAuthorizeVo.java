/*
 * Request bundling identity card and driving licence data as plain Strings, image fields and text
 * fields alike, on top of BaseRequest's common fields. The class only stores values. Dates,
 * numbers and images are not parsed, formatted or checked, so callers must supply them in their
 * final form.
 */
package com.melveren.yongche.model.request;

public class AutoAuthorizeVo extends BaseRequest {

    /**
     * Separate from the uid that BaseRequest fills from the logged-in user. Setting one never
     * changes the other, so both may need to be set.
     */
    private String userId; // 用户id

    private String userIdentityNumber; // 身份证号码

    private String userIdentityName; // 身份证名称

    private String userIdentityNumberAddress; // 身份证地址

    /**
     * The three image fields are Strings like the rest; this class neither loads nor checks their
     * content.
     */
    private String identityFrontImg; // 身份证正面

    private String drivingLicenceFrontImg; // 驾驶证正面

    private String drivingLicenceCounterpartImg; // 驾驶证反面

    /**
     * Birthday and licence expiry are free-form Strings with no date format enforced, and an unset
     * one stays null.
     */
    private String userIdentityBirthday; // 生日

    private String drivingLicenseExpire; // 驾照有效期限

    /**
     * The licence number is kept separate from the identity number above.
     */
    private String drivingLicenceNumber; // 驾照号码

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserIdentityNumber() {
        return userIdentityNumber;
    }

    public void setUserIdentityNumber(String userIdentityNumber) {
        this.userIdentityNumber = userIdentityNumber;
    }

    public String getUserIdentityName() {
        return userIdentityName;
    }

    public void setUserIdentityName(String userIdentityName) {
        this.userIdentityName = userIdentityName;
    }

    public String getUserIdentityNumberAddress() {
        return userIdentityNumberAddress;
    }

    public void setUserIdentityNumberAddress(String userIdentityNumberAddress) {
        this.userIdentityNumberAddress = userIdentityNumberAddress;
    }

    public String getIdentityFrontImg() {
        return identityFrontImg;
    }

    public void setIdentityFrontImg(String identityFrontImg) {
        this.identityFrontImg = identityFrontImg;
    }

    public String getDrivingLicenceFrontImg() {
        return drivingLicenceFrontImg;
    }

    public void setDrivingLicenceFrontImg(String drivingLicenceFrontImg) {
        this.drivingLicenceFrontImg = drivingLicenceFrontImg;
    }

    public String getDrivingLicenceCounterpartImg() {
        return drivingLicenceCounterpartImg;
    }

    public void setDrivingLicenceCounterpartImg(String drivingLicenceCounterpartImg) {
        this.drivingLicenceCounterpartImg = drivingLicenceCounterpartImg;
    }

    public String getUserIdentityBirthday() {
        return userIdentityBirthday;
    }

    public void setUserIdentityBirthday(String userIdentityBirthday) {
        this.userIdentityBirthday = userIdentityBirthday;
    }

    public String getDrivingLicenseExpire() {
        return drivingLicenseExpire;
    }

    public void setDrivingLicenseExpire(String drivingLicenseExpire) {
        this.drivingLicenseExpire = drivingLicenseExpire;
    }

    public String getDrivingLicenceNumber() {
        return drivingLicenceNumber;
    }

    public void setDrivingLicenceNumber(String drivingLicenceNumber) {
        this.drivingLicenceNumber = drivingLicenceNumber;
    }

}
