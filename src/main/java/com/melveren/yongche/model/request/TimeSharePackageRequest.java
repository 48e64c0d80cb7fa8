/*
 * Declares no members of its own; all of its state comes from BaseRequest.
 */
package com.melveren.yongche.model.request;

public class TimeSharePackageRequest extends BaseRequest {
}
