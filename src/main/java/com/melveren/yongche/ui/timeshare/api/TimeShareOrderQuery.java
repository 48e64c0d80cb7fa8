/*
 * Contract for two asynchronous lookups keyed by an order serial number: an order's details, and a
 * list of tip strings.
 */
package com.melveren.yongche.ui.timeshare.api;

import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.response.TimeShareOrderInfo;

import java.util.ArrayList;

public interface TimeShareOrderQuery {
	void userOrderDetail(String orderSn, ModelCallBack<TimeShareOrderInfo> callBack);

	void tipNotice(String orderSn, ModelCallBack<ArrayList<String>> callBack);
}
