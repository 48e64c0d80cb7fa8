package com.melveren.yongche.model.request;

public class TimeShareStationCarsRequest extends BaseRequest {
}
