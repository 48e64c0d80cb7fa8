/*
 * Declares nothing, so only the fields inherited from BaseRequest are carried.
 */
package com.melveren.yongche.model.request;

public class Confirm_joinRequest extends BaseRequest {
}
