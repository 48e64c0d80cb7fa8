/*
 * Implements the payment queries by building a request object from the arguments and handing it,
 * along with the caller's callback, to the shared TimeShareModel instance. Single-order lookups
 * use TimeShareOrderSnRequest. The activity list uses TimeShareActivityRequest, which also carries
 * city and car model. Results arrive only through the callbacks.
 */
package com.melveren.yongche.ui.timeshare.api;

import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.TimeShareModel;
import com.melveren.yongche.model.request.TimeShareActivityRequest;
import com.melveren.yongche.model.request.TimeShareOrderSnRequest;
import com.melveren.yongche.model.response.TimeShareActivitys;
import com.melveren.yongche.model.response.TimeSharePayInfo;
import com.melveren.yongche.model.response.TimeSharePays;

import java.util.ArrayList;

public class TimeSharePayQueryImpl implements TimeSharePayQuery {

	@Override
	public void orderPayInfo(String orderSn, ModelCallBack<TimeSharePayInfo> callBack) {
		// Sets the serial number through the constructor, while the other methods create an empty
		// request and call setOrderSn.
		TimeShareOrderSnRequest request = new TimeShareOrderSnRequest(orderSn);
		TimeShareModel.getInstance().orderPayInfo(request, callBack);
	}

	@Override
	public void orderPayInfoList(String orderSn, ModelCallBack<TimeSharePays> callBack) {
		TimeShareOrderSnRequest request = new TimeShareOrderSnRequest();
		request.setOrderSn(orderSn);
		TimeShareModel.getInstance().orderPayInfoList(request, callBack);
	}

	@Override
	public void activityList(String orderSn, Integer cityId, Integer carModelId, ModelCallBack<ArrayList<TimeShareActivitys>> callBack) {
		// The order, city and car model are copied into the request as given, null values
		// included, before it goes to the model.
		TimeShareActivityRequest request = new TimeShareActivityRequest();
		request.setOrderSn(orderSn);
		request.setCityId(cityId);
		request.setCarModelId(carModelId);
		TimeShareModel.getInstance().activityList(request, callBack);
	}
}
