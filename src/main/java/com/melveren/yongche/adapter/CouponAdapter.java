/*
 * Binds one coupon per list row. BaseListAdapter calls convert for each row, and the one selection
 * lives in this adapter. A tap changes the selection, rebinds every row so only the new choice
 * shows its check, and sends the choice to any registered YHQActivity through MainAppcation's
 * broadcast.
 */
package com.melveren.yongche.adapter;

import android.app.Activity;
import android.view.View;

import com.melveren.yongche.R;
import com.melveren.yongche.YHQActivity;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.base.BaseListAdapter;
import com.melveren.yongche.base.ViewHolder;
import com.melveren.yongche.model.response.ResponseUserCouponsList;
import com.melveren.yongche.tools.AppUtils;
import com.melveren.yongche.tools.ObjectUtils;

import java.util.ArrayList;

/**
 * Coupon rows: name, value (an amount for type 1, else a discount), the server's description, the
 * valid dates, and a check on the selected coupon. In select mode (couponStatus not 0) a tap on a
 * usable coupon (couponType 1) selects it, or clears it when it is already selected, and hands the
 * selection to YHQActivity, which returns it on 确定.
 */
public class CouponAdapter extends BaseListAdapter<ResponseUserCouponsList> {
    /**
     * Only the value 1 makes rows tappable; any other value leaves the list read-only.
     */
    private final int couponType;
    /**
     * 0 means plain viewing; any other value turns on select mode.
     */
    private final int couponStatus;
    /**
     * The one selected coupon across all rows, or null when none is chosen. It starts as the
     * coupon handed in, and each tap replaces it.
     */
    private ResponseUserCouponsList selectedCoupon;

    public CouponAdapter(int couponType, ResponseUserCouponsList selectedCoupon, int couponStatus,
                         ArrayList<ResponseUserCouponsList> items, Activity activity, int layoutId) {
        super(items, activity, layoutId);
        this.couponType = couponType;
        this.couponStatus = couponStatus;
        this.selectedCoupon = selectedCoupon;
    }

    @Override
    public void convert(ViewHolder holder, final ResponseUserCouponsList bean, int position) {
        // As RedeemCouponsActivity shows it: type 1 is an amount off, else a percent shown in tenths.
        boolean amount = bean.coupons_type == 1;
        holder.setText2(R.id.tv_coupons_name, ObjectUtils.nullToEmpty(bean.coupons_name))
                .setText2(R.id.tv_discount, amount ? AppUtils.formatNumber(bean.coupons_money)
                        : String.valueOf(bean.coupons_discount / 10.0))
                .setText2(R.id.tv_unit, amount ? "元" : "折")
                .setText2(R.id.tv_discountDesc, ObjectUtils.nullToEmpty(bean.coupons_detail))
                .setText2(R.id.tv_time, ObjectUtils.nullToEmpty(bean.start_date) + "-"
                        + ObjectUtils.nullToEmpty(bean.end_date));
        // Coupons are matched by user_coupons_id and not by reference, so a selection handed in as
        // a separate object still gets its check. A null id on the selection never matches any
        // row.
        final boolean checked = selectedCoupon != null && selectedCoupon.user_coupons_id != null
                && selectedCoupon.user_coupons_id.equals(bean.user_coupons_id);
        holder.findView(R.id.iv_check).setVisibility(checked ? View.VISIBLE : View.GONE);
        // Rows get no click listener outside select mode or for unusable coupons, so taps there do
        // nothing.
        if (couponStatus != 0 && couponType == 1) {
            holder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // checked was worked out when the row was bound, and notifyDataSetChanged
                    // rebinds every row, so the captured value matches the current selection. A
                    // tap on the checked row clears the selection to null.
                    selectedCoupon = checked ? null : bean;
                    notifyDataSetChanged();
                    // updateId 0 carries the new selection, which is null after a clear;
                    // YHQActivity receives it through dataChang.
                    MainAppcation.getInstance().notifyDataSetChanged(YHQActivity.class, 0, selectedCoupon);
                }
            });
        }
    }
}
