package com.melveren.yongche.model.h5;

import com.melveren.yongche.model.request.BaseRequest;

/**
 * The signed-in user handed to the page ("getUser"): the same session fields every request
 * carries, filled in when it is created.
 */
public class BaseUserParam extends BaseRequest {
}
