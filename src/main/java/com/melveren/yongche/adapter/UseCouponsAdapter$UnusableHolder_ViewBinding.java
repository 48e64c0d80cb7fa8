/*
 * Connects the fields of a UseCouponsAdapter.UnusableHolder to the views in its row layout and
 * later drops those references. The constructor looks up each id inside the given row view and
 * stores the cast view on the holder; unbind nulls the same eight fields. Each instance serves one
 * holder, and unbind may run only once.
 */
package com.melveren.yongche.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melveren.yongche.R;

public class UseCouponsAdapter$UnusableHolder_ViewBinding implements Unbinder {
    private UseCouponsAdapter.UnusableHolder target;

    @UiThread
    public UseCouponsAdapter$UnusableHolder_ViewBinding(UseCouponsAdapter.UnusableHolder target, View view) {
        this.target = target;
        // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or
        // the view has another type, so the layout must contain all eight ids.
        target.tvDiscount = Utils.findRequiredViewAsType(view, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
        target.tvCouponsName = Utils.findRequiredViewAsType(view, R.id.tv_coupons_name, "field 'tvCouponsName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvDiscountDesc = Utils.findRequiredViewAsType(view, R.id.tv_discountDesc, "field 'tvDiscountDesc'", TextView.class);
        target.tvDetail = Utils.findRequiredViewAsType(view, R.id.tv_detail, "field 'tvDetail'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(view, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        target.ivCheck = Utils.findRequiredViewAsType(view, R.id.iv_check, "field 'ivCheck'", ImageView.class);
        target.tvCouponType = Utils.findRequiredViewAsType(view, R.id.tv_coupon_type, "field 'tvCouponType'", TextView.class);
    }

    /**
     * Subclasses that override unbind must call this one so the holder fields are still cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        UseCouponsAdapter.UnusableHolder target = this.target;
        // Clearing target before the fields makes a second unbind call throw rather than run
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDiscount = null;
        target.tvCouponsName = null;
        target.tvTime = null;
        target.tvDiscountDesc = null;
        target.tvDetail = null;
        target.tvUnit = null;
        target.ivCheck = null;
        target.tvCouponType = null;
    }
}
