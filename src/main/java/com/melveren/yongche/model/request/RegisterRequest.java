/*
 * Request with no fields of its own, only those inherited from BaseRequest.
 */
package com.melveren.yongche.model.request;

public class RegisterRequest extends BaseRequest {
}
