/*
 * Holds the single signed string used to start an Alipay payment.
 */
package com.melveren.yongche.model.response;

public class ResponseALIpaysign {

	
	/**
	 * 直接调用支付宝
	 */
	public String sign_string;

	
}
