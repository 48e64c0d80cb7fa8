package com.melveren.yongche.model.request;

public class MaterielListRequest extends BaseRequest {
}
