/*
 * Gson fills errCode and errMsg from the keys code and msg, then the list inside data. Each
 * DataBean takes activity_title as its name and created_on as create_time.
 */
package com.melveren.yongche.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The whole answer of /v26/activity/get-activity-list, read by Gson in the shape
 * MessageModel.getActivityList parses: {code, msg, data:{list:[...]}}.
 */
public class PromotionMessageListBean {

    @SerializedName("code")
    private int errCode;
    @SerializedName("msg")
    private String errMsg;
    private BaseListResponse<DataBean> data;

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    /**
     * Reads list straight from data, so data must be present before this is called.
     */
    public List<DataBean> getData() {
        return data.list;
    }

    /** One activity of the list, by the names Get_activity_listResponse reads. */
    public static class DataBean {

        @SerializedName("activity_title")
        private String name;
        @SerializedName("created_on")
        private String create_time;

        public String getName() {
            return name;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
