package com.melveren.yongche.model.request;

public class SLRentThirdPaySignRequest extends BaseRequest {
}
