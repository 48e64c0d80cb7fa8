/*
 * A request with no fields beyond BaseRequest's.
 */
package com.melveren.yongche.model.request;

public class UsedCarModelRequest extends BaseRequest {
}
