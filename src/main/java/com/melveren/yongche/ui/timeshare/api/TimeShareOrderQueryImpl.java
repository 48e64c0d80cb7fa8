/*
 * Implements the order lookups by wrapping the order serial number in a TimeShareOrderSnRequest
 * and passing it, with the caller's callback, to the shared TimeShareModel instance.
 */
package com.melveren.yongche.ui.timeshare.api;

import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.TimeShareModel;
import com.melveren.yongche.model.request.TimeShareOrderSnRequest;
import com.melveren.yongche.model.response.TimeShareOrderInfo;

import java.util.ArrayList;

public class TimeShareOrderQueryImpl implements TimeShareOrderQuery {
	@Override
	public void userOrderDetail(String orderSn, ModelCallBack<TimeShareOrderInfo> callBack) {
		TimeShareOrderSnRequest request = new TimeShareOrderSnRequest();
		request.setOrderSn(orderSn);
		// The result or error comes back only through callBack; this method returns nothing
		// itself.
		TimeShareModel.getInstance().userOrderDetail(request, callBack);
	}

	@Override
	public void tipNotice(String orderSn, ModelCallBack<ArrayList<String>> callBack) {
		TimeShareOrderSnRequest request = new TimeShareOrderSnRequest();
		request.setOrderSn(orderSn);
		// Builds a request the same way as userOrderDetail, but asks the model for tip notices.
		TimeShareModel.getInstance().tipNotice(request, callBack);
	}
}
