/*
 * Wraps the list of CarInfo entries returned for a car list query.
 */
package com.melveren.yongche.model.response;

import java.util.List;

/** 车辆列表*/
public class ResponseCarList {

    public List<CarInfo> list;

}
