/*
 * Carries no fields of its own beyond those BaseRequest provides.
 */
package com.melveren.yongche.model.request;

public class TimeShareNearStationRequest extends BaseRequest {
}
