/*
 * Has no fields, so parsing any JSON object into it keeps nothing.
 */
package com.melveren.yongche.model.response;

public class Cancel_refundResponse {
}
