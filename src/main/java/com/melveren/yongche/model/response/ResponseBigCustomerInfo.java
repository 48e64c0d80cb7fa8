package com.melveren.yongche.model.response;

/**大客户信息*/
@SuppressWarnings("unused")
public class ResponseBigCustomerInfo {
    /**
     * 大客户名
     */
    public String big_customer_name;
    /**
     * 大客户地址
     */
    public String big_customer_address;
    /**
     * 大客户电话
     */
    public String big_customer_number;
}
