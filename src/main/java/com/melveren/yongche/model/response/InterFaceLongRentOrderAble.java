/*
 * Common read access to network name, network id and pay finish time for long-rent order types.
 */
package com.melveren.yongche.model.response;

import java.io.Serializable;

public interface InterFaceLongRentOrderAble extends Serializable{
	public String getNetwork_name();
	
	public String getSubscribe_network_id();
	
	public int getPay_finish_time();
}
