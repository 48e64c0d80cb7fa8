/*
 * Holds a user's invoice defaults: name, mailing addresses, minimum amount and company title, all
 * as strings.
 */
package com.melveren.yongche.model.response;

public class Get_user_invoice_infoResponse {
	
	public String user_name;
	
	public String invoice_address;  //邮寄地址
	
	public String invoice_min_money; // 开发票不能低于的最低金额
	
	public String company_invoice_address; // 公司邮寄地址
	
	public String company_invoice_title; // 企业发票的公司名
}
