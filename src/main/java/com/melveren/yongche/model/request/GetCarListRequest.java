/*
 * Request with only the fields BaseRequest supplies; nothing is declared here.
 */
package com.melveren.yongche.model.request;

public class GetCarListRequest extends BaseRequest {
}
