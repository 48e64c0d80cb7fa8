/*
 * Request declaring no fields of its own beyond those inherited from BaseRequest.
 */
package com.melveren.yongche.model.request;

public class CarNearestCoordRequest extends BaseRequest {
}
