/*
 * Reports a user's identity-check state: a numeric status, a rejection message, a Zhima
 * authorisation flag and the nested per-image details from UserCheckInfo. The same dual fastjson
 * and Gson annotations map each field to its snake_case key.
 */
package com.melveren.yongche.model.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 说明：用户身份认证状态检测
 */

public class UserInfoCheckStatus implements Serializable {
    private static final long serialVersionUID = 7414325220731768293L;
    /**
     * The status is a plain int, and an absent key leaves it at 0; its codes are not defined in
     * this class.
     */
    @JSONField(name = "user_information_status")
    @SerializedName(value = "user_information_status")
    private int checkStatus;
    @JSONField(name = "no_pass_message")
    @SerializedName(value = "no_pass_message")
    private String noPassMessage;

    /**
     * This flag is an int, not a boolean, so callers compare it against numeric values.
     */
    @JSONField(name = "zhima_is_authorize")
    @SerializedName(value = "zhima_is_authorize")
    private int isZhimaAuthorize;

    /**
     * The nested object is built with UserCheckInfo's own key mappings and stays null when
     * user_checked_img_info is missing.
     */
    @JSONField(name ="user_checked_img_info")
    @SerializedName(value="user_checked_img_info")
    private UserCheckInfo userCheckedInfo;

    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getNoPassMessage() {
        return noPassMessage;
    }

    public void setNoPassMessage(String noPassMessage) {
        this.noPassMessage = noPassMessage;
    }

    public int getIsZhimaAuthorize() {
        return isZhimaAuthorize;
    }

    public void setIsZhimaAuthorize(int isZhimaAuthorize) {
        this.isZhimaAuthorize = isZhimaAuthorize;
    }

    public UserCheckInfo getUserCheckedInfo() {
        return userCheckedInfo;
    }

    public void setUserCheckedInfo(UserCheckInfo userCheckedInfo) {
        this.userCheckedInfo = userCheckedInfo;
    }
}
