/*
 * Holds, for four identity images (licence counterpart, licence front, ID card front and a photo
 * of the person holding the ID), an image URL and a rejection reason. Each field carries both a
 * fastjson @JSONField and a Gson @SerializedName with the same key, so either library maps the
 * same snake_case payload. The getters and setters add no logic.
 */
package com.melveren.yongche.model.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 说明：用户证件图片地址与审核信息
 */

public class UserCheckInfo implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable across builds as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = -7587879717237033276L;
    /**
     * Each image URL is paired with a reason field, whose key ends in _false_reason; an unset pair
     * stays null.
     */
    @JSONField(name = "driving_licence_counterpart_img_url")
    @SerializedName(value = "driving_licence_counterpart_img_url")
    private String drivingLicenceCounterpartImg;
    @JSONField(name = "driving_licence_counterpart_img_false_reason")
    @SerializedName(value = "driving_licence_counterpart_img_false_reason")
    private String drivingLicenceCounterpartFalseReason;

    /**
     * 驾照正面照
     */
    @JSONField(name = "driving_licence_front_img_url")
    @SerializedName(value = "driving_licence_front_img_url")
    private String drivingLicenceFrontImg;
    /**
     * Pair keys follow the pattern <prefix>_img_url and <prefix>_img_false_reason, but the ID card
     * keys below drop the "_img" part.
     */
    @JSONField(name = "driving_licence_front_img_false_reason")
    @SerializedName(value = "driving_licence_front_img_false_reason")
    private String drivingLicenceFrontFalseReason;

    /**
     * 身份证正面照
     */
    @JSONField(name = "identity_front_url")
    @SerializedName(value = "identity_front_url")
    private String IDFrontImg;

    /**
     * The key is identity_front_false_reason, not identity_front_img_false_reason; wire names must
     * match exactly, or the field stays null.
     */
    @JSONField(name = "identity_front_false_reason")
    @SerializedName(value = "identity_front_false_reason")
    private String IDFrontFalseReason;
    /**
     * 人证合影照
     */
    @JSONField(name = "people_and_identity_img_url")
    @SerializedName(value = "people_and_identity_img_url")
    private String peopleAndIDImg;
    @JSONField(name = "people_and_identity_img_false_reason")
    @SerializedName(value = "people_and_identity_img_false_reason")
    private String peopleAndIDFalseReason;

    public String getDrivingLicenceCounterpartImg() {
        return drivingLicenceCounterpartImg;
    }

    public void setDrivingLicenceCounterpartImg(String drivingLicenceCounterpartImg) {
        this.drivingLicenceCounterpartImg = drivingLicenceCounterpartImg;
    }

    public String getDrivingLicenceCounterpartFalseReason() {
        return drivingLicenceCounterpartFalseReason;
    }

    public void setDrivingLicenceCounterpartFalseReason(String drivingLicenceCounterpartFalseReason) {
        this.drivingLicenceCounterpartFalseReason = drivingLicenceCounterpartFalseReason;
    }

    public String getDrivingLicenceFrontImg() {
        return drivingLicenceFrontImg;
    }

    public void setDrivingLicenceFrontImg(String drivingLicenceFrontImg) {
        this.drivingLicenceFrontImg = drivingLicenceFrontImg;
    }

    public String getDrivingLicenceFrontFalseReason() {
        return drivingLicenceFrontFalseReason;
    }

    public void setDrivingLicenceFrontFalseReason(String drivingLicenceFrontFalseReason) {
        this.drivingLicenceFrontFalseReason = drivingLicenceFrontFalseReason;
    }

    /**
     * The wire keys come from the annotations, so the capitalised IDFront and peopleAndID Java
     * names can change without changing the JSON.
     */
    public String getIDFrontImg() {
        return IDFrontImg;
    }

    public void setIDFrontImg(String IDFrontImg) {
        this.IDFrontImg = IDFrontImg;
    }

    public String getIDFrontFalseReason() {
        return IDFrontFalseReason;
    }

    public void setIDFrontFalseReason(String IDFrontFalseReason) {
        this.IDFrontFalseReason = IDFrontFalseReason;
    }

    public String getPeopleAndIDImg() {
        return peopleAndIDImg;
    }

    public void setPeopleAndIDImg(String peopleAndIDImg) {
        this.peopleAndIDImg = peopleAndIDImg;
    }

    public String getPeopleAndIDFalseReason() {
        return peopleAndIDFalseReason;
    }

    public void setPeopleAndIDFalseReason(String peopleAndIDFalseReason) {
        this.peopleAndIDFalseReason = peopleAndIDFalseReason;
    }
}
