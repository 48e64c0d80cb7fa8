/*
 * Two public untyped fields for a car-viewing request; being Object, they accept any value with no
 * checks.
 */
package com.melveren.yongche.model.request;

/**
 * 看车
 */

public class Seek_carRequest extends BaseRequest {

	public Object type; // 类别
	public Object car_id; // 车辆ID

}
