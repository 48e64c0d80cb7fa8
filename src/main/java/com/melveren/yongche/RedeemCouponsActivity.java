/*
 * Fills the redeemed-coupon screen from the launching intent: the back button and the fixed title
 * come first, then the typed code, then the coupon's name, value, validity dates and description.
 * The code is padded with nullToEmpty, so a missing extra shows only the label.
 */
package com.melveren.yongche;

import android.os.Bundle;
import android.widget.TextView;

import com.melveren.yongche.base.BaseActivity;
import com.melveren.yongche.model.response.ResponseUserCouponsList;
import com.melveren.yongche.tools.AppUtils;
import com.melveren.yongche.tools.ObjectUtils;

/**
 * Shows the coupon just redeemed: the server's coupon under "bean" and the typed code under
 * "redeem_code".
 */
public class RedeemCouponsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem_coupons);
        // Back only closes this screen and hands no result to the caller.
        findViewById(R.id.back).setOnClickListener(view -> finish());
        ((TextView) findViewById(R.id.title)).setText("兑换券");
        ((TextView) findViewById(R.id.tv_redeem_code)).setText(
                "兑换码：" + ObjectUtils.nullToEmpty(getIntent().getStringExtra("redeem_code")));
        ResponseUserCouponsList coupons = (ResponseUserCouponsList) getIntent().getSerializableExtra("bean");
        // Without a "bean" extra the method stops here, so the title and code are set but the
        // coupon rows keep whatever the layout gives them.
        if (coupons == null) {
            return;
        }
        ((TextView) findViewById(R.id.tv_coupons_name)).setText(ObjectUtils.nullToEmpty(coupons.coupons_name));
        // One discount and unit pair serves both coupon kinds; only the text differs.
        TextView discount = (TextView) findViewById(R.id.tv_discount);
        TextView unit = (TextView) findViewById(R.id.tv_unit);
        // Type 1 is an amount off; otherwise the discount is a percent shown in tenths, 80 as 8.0折.
        if (coupons.coupons_type == 1) {
            // For amount coupons the number comes from AppUtils.formatNumber and coupons_discount
            // is not read.
            discount.setText(AppUtils.formatNumber(coupons.coupons_money));
            unit.setText("元");
        } else {
            discount.setText(String.valueOf(coupons.coupons_discount / 10.0));
            unit.setText("折");
        }
        ((TextView) findViewById(R.id.tv_time)).setText(
                ObjectUtils.nullToEmpty(coupons.start_date) + "-" + ObjectUtils.nullToEmpty(coupons.end_date));
        ((TextView) findViewById(R.id.tv_detail)).setText(ObjectUtils.nullToEmpty(coupons.coupons_detail));
    }
}
