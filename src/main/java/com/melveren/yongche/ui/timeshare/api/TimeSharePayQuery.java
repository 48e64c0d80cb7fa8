/*
 * Contract for the payment-side lookups of an order: its payment info, its list of payments, and
 * the activity packages that apply to it. Each result is delivered asynchronously through a
 * ModelCallBack.
 */
package com.melveren.yongche.ui.timeshare.api;

import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.response.TimeShareActivitys;
import com.melveren.yongche.model.response.TimeSharePayInfo;
import com.melveren.yongche.model.response.TimeSharePays;

import java.util.ArrayList;

public interface TimeSharePayQuery {
	void orderPayInfo(String orderSn, ModelCallBack<TimeSharePayInfo> callBack);

	/**
	 * City and car model are boxed Integers, so the signature also accepts null for them.
	 */
	void activityList(String orderSn, Integer cityId, Integer carModelId, ModelCallBack<ArrayList<TimeShareActivitys>> callBack);

	void orderPayInfoList(String orderSn, ModelCallBack<TimeSharePays> callBack);
}
