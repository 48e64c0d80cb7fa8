package com.melveren.yongche.model.response;

public class OrderFeeItem {
}
