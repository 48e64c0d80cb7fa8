/*
 * Declares nothing, so the request carries only what BaseRequest supplies.
 */
package com.melveren.yongche.model.request;

public class QueryFeeInfoRequest extends BaseRequest {
}
