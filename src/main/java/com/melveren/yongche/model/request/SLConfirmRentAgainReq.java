package com.melveren.yongche.model.request;

public class SLConfirmRentAgainReq extends BaseRequest {
}
