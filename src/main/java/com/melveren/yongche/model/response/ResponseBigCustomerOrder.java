/*
 * Big-customer order summary in which type is compared against the three code constants, and bean
 * carries order data through InterFaceBigCustomerOrderBeanAble.
 */
package com.melveren.yongche.model.response;

import java.io.Serializable;

/** 大客户订单*/
public class ResponseBigCustomerOrder implements Serializable {
    private static final long serialVersionUID = -6860366379201411260L;
    /**
     * These match the type codes: 1 is an order that is not in the not-started state, 2 is a
     * not-started order, and 0 means no order.
     */
    public static final int OODER_CODE = 1;
    public static final int SUBSCRIBE_CODE = 2;
    public static final int NO_ORDER_CODE =0;
    public String have_content;

    public InterFaceBigCustomerOrderBeanAble bean;//用给常规订单接口已改正数据的

    /**
     * 订单类型  1-非未开始订单；2-未开始订单；0-无订单信息
     */
    public int type;
    /**
     * 订单备注信息
     */
    public String content;
}
