/*
 * Account ledger entry as returned by the server, one per money movement, with public fields named
 * after the response keys. Amounts mix types: amount and donate_money are doubles, while
 * user_money and frozen_money are strings. type, payment_type and process_type are integer codes
 * whose values are not defined here.
 */
package com.melveren.yongche.model.response;

import java.io.Serializable;

/** 账单实体*/
@SuppressWarnings("unused")
public class ResponseAccountRecord implements Serializable {


	/**
	 * Pinned so serialized records keep loading; changing it makes previously serialized instances
	 * fail to deserialize.
	 */
	private static final long serialVersionUID = 7017301522305363660L;
	/**
	 * 账户记录id
	 */
	public String account_record_id;
	/**
	 * 用户id
	 */
	public String user_id;
	/**
	 * 订单编号
	 */
	public String order_sn;
	/**
	 * 账户记录类型
	 */
	public int type;
	/**
	 * 进出账户金额
	 */
	public double amount;
	/**
	 * 添加时间
	 */
	public long add_time;
	/**
	 * 操作是否成功
	 */
	public int is_success;
	/**
	 * 账户剩余金额
	 */
	public String user_money;
	/**
	 * 充值方式
	 */
	public int payment_type;
	/**
	 * 公司转款 充值账号
	 */
	public String payment_user_name;
	/**
	 * 冻结资金总量
	 */
	public String frozen_money;
	/**
	 * 充值attr
	 */
	public String money_user_way_text;
	/**
	 * 处理时间
	 */
	public long handle_time;
	/**
	 * 支付小的种类
	 */
	public String payment_small_type;
	/**
	 * 相关订单编号
	 */
	public String corresponding_order_sn;
	/**
	 * 账户记录备注
	 */
	public String remark;
	/**
	 * 处理类型
	 */
	public int process_type;
	/**
	 *  捐赠金额
	 */
	public double donate_money;



}
