/*
 * Request type without any fields beyond BaseRequest's.
 */
package com.melveren.yongche.model.request;

public class TimeSharePayDiscountRequest extends BaseRequest {
}
