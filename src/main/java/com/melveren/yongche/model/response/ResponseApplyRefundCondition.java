package com.melveren.yongche.model.response;

import java.io.Serializable;

/** 申请退款条件*/
@SuppressWarnings("unused")
public class ResponseApplyRefundCondition implements Serializable {
    /**
     * Keep this serial id fixed, or previously serialized instances can no longer be read back.
     */
    private static final long serialVersionUID = -4405775267180200266L;
    /**
     * 提现手机号
     */
    public String user_name;
    /**
     *  提示语
     *  1.是否显示退款
     *  bank - 银行卡
     *  alipay - 支付宝
     *  wx_gzh   -  微信公众号
     *  wx_app  - 微信app
     */
    public Total total;
    /**
     * 描述
     */
    public String data;

    /**
     * 提现次数
     */
    public static class Total implements Serializable {
        /**
         * Total is serialized along with its outer class, so it needs to be Serializable itself,
         * with its own stable id.
         */
        private static final long serialVersionUID = 1833850597432385430L;
        /**
         * 银行卡提现次数
         */
        public float bank;
        /**
         * 支付宝提现次数
         */
        public float alipay;
        /**
         * 微信公众号
         */
        public float wx_gzh;
        /**
         * 微信app
         */
        public float wx_app;
    }
}
