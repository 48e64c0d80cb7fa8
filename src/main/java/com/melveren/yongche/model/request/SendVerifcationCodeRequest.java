package com.melveren.yongche.model.request;

/**
 * 发送验证码请求
 */

public class SendVerifcationCodeRequest extends BaseRequest {

}
