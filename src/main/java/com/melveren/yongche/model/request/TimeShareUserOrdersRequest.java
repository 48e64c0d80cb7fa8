package com.melveren.yongche.model.request;

public class TimeShareUserOrdersRequest extends BaseRequest {
}
