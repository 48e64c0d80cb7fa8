package com.melveren.yongche.model.request;

public class SLRentOrderListRequest extends BaseRequest {
}
