/*
 * Holds one ResponseWXpaysign value in the parameters field, which a parsed response exposes
 * through getParameters.
 */
package com.melveren.yongche.model.response;

/**
 * 描述：即时分享续租微信支付返回参数对象
 */
public class TimeShareExtPayParamInfo {

    private ResponseWXpaysign parameters;

    public ResponseWXpaysign getParameters() {
        return parameters;
    }

    public void setParameters(ResponseWXpaysign parameters) {
        this.parameters = parameters;
    }
}
