/*
 * Pairs the Qiniu upload ResponseInfo with the JSON body returned for that upload, so both travel
 * as one object; each field stays null until its setter is called.
 */
package com.melveren.yongche.model.response;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

/** 七牛上传相关信息返回*/
@SuppressWarnings({"UnusedDeclaration"})
public class QiNiuResponse {
    /** 服务器返回信息*/
    private ResponseInfo info;
    /** 服务器返回数据*/
    private JSONObject response;

    public ResponseInfo getInfo() {
        return info;
    }

    public void setInfo(ResponseInfo info) {
        this.info = info;
    }

    public JSONObject getResponse() {
        return response;
    }

    public void setResponse(JSONObject response) {
        this.response = response;
    }
}
