package com.melveren.yongche.model.response;

/**
 * A city in the charging stations' answer; the same fields as City.
 */
public class CityZoom extends City {
}
