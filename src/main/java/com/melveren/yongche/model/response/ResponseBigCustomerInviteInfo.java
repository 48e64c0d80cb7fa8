/*
 * Tells whether the user belongs to a big customer, with that customer's name and id;
 * join_big_customer uses 1 for member and 2 for non-member.
 */
package com.melveren.yongche.model.response;

import java.io.Serializable;

/** 大客户邀请信息*/
public class ResponseBigCustomerInviteInfo implements Serializable {

    private static final long serialVersionUID = 8018307774008537814L;

    /**
     * 是否是大客户 2-非大客户；1-大客户
     */
    public int join_big_customer;
    /**
     * 大客户姓名
     */
    public String big_customer_name;
    /**
     * 大客户Id
     */
    public int big_customer_id;
}
