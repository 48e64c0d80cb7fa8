package com.melveren.yongche.ui.timeshare;

import com.melveren.yongche.base.BaseActivity;

/**
 * The time-share order screen: one order, named by its orderSn, from reserved to paid.
 */
public class TimeShareOrderActivity extends BaseActivity {

    public static final String INTENT_ORDER_SN = "orderSn";
}
