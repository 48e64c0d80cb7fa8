/*
 * Request that adds no fields of its own to those of BaseRequest.
 */
package com.melveren.yongche.model.request;

public class CityRequest extends BaseRequest {
}
