/*
 * Carries no data; its type alone is the message.
 */
package com.melveren.yongche.message;

/**
 * 异常权限处理结果消息
 */
public class AbnormalityPremissionMsg {

    public AbnormalityPremissionMsg() {
    }


}
