package com.melveren.yongche.adapter;

import android.app.Activity;
import android.view.View;

import com.melveren.yongche.R;
import com.melveren.yongche.base.BaseListAdapter;
import com.melveren.yongche.base.ViewHolder;
import com.melveren.yongche.model.response.ResponseUserCouponsList;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Coupon rows: name, value (an amount for type 1, a discount for type 2), the spend threshold,
 * the valid dates, and a check on the coupon that is selected.
 */
public class CouponAdapter extends BaseListAdapter<ResponseUserCouponsList> {
    private final ResponseUserCouponsList selectedCoupon;

    public CouponAdapter(int couponType, ResponseUserCouponsList selectedCoupon, int couponStatus,
                         ArrayList<ResponseUserCouponsList> items, Activity activity, int layoutId) {
        super(items, activity, layoutId);
        this.selectedCoupon = selectedCoupon;
    }

    @Override
    public void convert(ViewHolder holder, ResponseUserCouponsList bean, int position) {
        boolean discount = bean.coupons_type == 2;
        holder.setText2(R.id.tv_coupons_name, bean.coupons_name == null ? "" : bean.coupons_name)
                .setText2(R.id.tv_discount, plain(discount ? bean.coupons_discount : bean.coupons_money))
                .setText2(R.id.tv_unit, discount ? "折" : "元")
                .setText2(R.id.tv_discountDesc, bean.coupons_use_money_condition > 0
                        ? "满" + plain(bean.coupons_use_money_condition) + "元可用" : "无门槛")
                .setText2(R.id.tv_time, (bean.start_date == null ? "" : bean.start_date) + " 至 "
                        + (bean.end_date == null ? "" : bean.end_date));
        boolean checked = selectedCoupon != null && selectedCoupon.user_coupons_id != null
                && selectedCoupon.user_coupons_id.equals(bean.user_coupons_id);
        holder.findView(R.id.iv_check).setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    private static String plain(double value) {
        return new BigDecimal(String.valueOf(value)).stripTrailingZeros().toPlainString();
    }
}
