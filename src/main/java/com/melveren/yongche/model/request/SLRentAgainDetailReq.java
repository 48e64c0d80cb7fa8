package com.melveren.yongche.model.request;

public class SLRentAgainDetailReq extends BaseRequest {
}
