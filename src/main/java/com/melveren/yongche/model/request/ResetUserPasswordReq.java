/*
 * Request body with no fields of its own; everything it sends comes from BaseRequest.
 */
package com.melveren.yongche.model.request;

public class ResetUserPasswordReq extends BaseRequest {
}
