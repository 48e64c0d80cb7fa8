/*
 * Review left on an order: an overall order_star rating, five numbered judge_item scores whose
 * meanings are given per field, the free text, and the order id and add time as strings.
 */
package com.melveren.yongche.model.response;

import java.io.Serializable;

/** 订单点评信息*/
@SuppressWarnings("unused")
public class ResponseOrderCommentInfo implements Serializable {
    private static final long serialVersionUID = 2692119561244317062L;
    /**
     * 用车环境
     */
    public int judge_item2;
    /**
     * 内容
     */
    public String content;
    /**
     * 清洁卫生
     */
    public int judge_item1;
    /**
     * 订单编号
     */
    public String order_id;
    /**
     * 订单星级
     */
    public int order_star;
    /**
     * 加油率
     */
    public int judge_item5;
    /**
     * 舒适度
     */
    public int judge_item3;
    /**
     * 服务态度
     */
    public int judge_item4;
    /**
     * 添加时间
     */
    public String add_time;

}
