/*
 * Lists coupons in a RecyclerView and lets the caller react to a tap on any row. getItemViewType
 * picks a view type for each CouponItem from getCanUse, and onCreateViewHolder inflates the layout
 * for that type; onBindViewHolder then fills the holder from the coupon at that position. Both
 * holder classes get their views through ButterKnife.bind, which relies on the matching
 * _ViewBinding classes. The attached RecyclerView is remembered so the shared click handler can
 * map a row view to its position.
 */
package com.melveren.yongche.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melveren.yongche.R;
import com.melveren.yongche.model.response.CouponItem;

import java.util.ArrayList;

public class UseCouponsAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int TYPE_UNUSABLE = 0;
    private static final int TYPE_USABLE = 1;
    private Context context;
    private RecyclerView recyclerView;
    private UseCouponsChildClickListener childClickListener;
    /**
     * Stored as given, not copied, so the caller's later edits to this list change what is shown
     * after a notify call.
     */
    private ArrayList<CouponItem> coupons;

    public UseCouponsAdapter(Context context, ArrayList<CouponItem> coupons) {
        this.context = context;
        this.coupons = coupons;
    }

    public void setChildClickListener(UseCouponsChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    @Override
    public int getItemViewType(int position) {
        // A coupon whose getCanUse is true gets TYPE_USABLE and any other gets TYPE_UNUSABLE;
        // position must be inside the list or get throws.
        return coupons.get(position).getCanUse() ? TYPE_USABLE : TYPE_UNUSABLE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type outside the two codes, which getItemViewType never
        // returns.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_UNUSABLE:
                View unusableView = LayoutInflater.from(context).inflate(R.layout.item_user_coupons_unavaliable, parent, false);
                // The adapter itself handles clicks for rows of both layouts.
                unusableView.setOnClickListener(this);
                // UsableHolder binds eight ids through ButterKnife, so this layout has to carry
                // all of them as well.
                viewHolder = new UsableHolder(unusableView);
                break;
            case TYPE_USABLE:
                View usableView = LayoutInflater.from(context).inflate(R.layout.item_user_coupons_avaliable, parent, false);
                usableView.setOnClickListener(this);
                viewHolder = new UsableHolder(usableView);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class; both branches fill the row from the same coupon.
        if (holder instanceof UsableHolder) {
            ((UsableHolder) holder).bind(coupons.get(position));
        } else if (holder instanceof UnusableHolder) {
            ((UnusableHolder) holder).bind(coupons.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // Always equals size(), so an empty list yields no rows.
        return coupons.size() > 0 ? coupons.size() : 0;
    }

    @Override
    public void onClick(View v) {
        if (recyclerView != null && childClickListener != null) {
            // NO_POSITION (-1) comes back when the row no longer maps to an item, and the listener
            // receives it as is.
            int position = recyclerView.getChildAdapterPosition(v);
            childClickListener.onChildClick(recyclerView, v, position);
        }
    }

    public interface UseCouponsChildClickListener {
        /**
         * Called when a view has been clicked.
         *
         * @param parent   The RecyclerView where the click happened.
         * @param v        The view that was clicked.
         * @param position The position of the view that was clicked.
         */
        void onChildClick(RecyclerView parent, View v, int position);
    }

    /**
     * Holder for rows created from both layouts in onCreateViewHolder; ButterKnife fills its
     * fields in the constructor and the binding's unbind clears them.
     */
    public static class UsableHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_discount)
        TextView tvDiscount;
        @BindView(R.id.tv_coupons_name)
        TextView tvCouponsName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_discountDesc)
        TextView tvDiscountDesc;
        @BindView(R.id.tv_detail)
        TextView tvDetail;
        @BindView(R.id.iv_check)
        ImageView ivCheck;
        @BindView(R.id.tv_unit)
        TextView tvUnit;
        @BindView(R.id.tv_coupon_type)
        TextView tvCouponType;

        public UsableHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(CouponItem couponItem) {
            // Only the usage types share and shortRent set a coupon-type label here: share maps to
            // the time-share coupon text and shortRent to the short/long-rent coupon text.
            if (couponItem.getUsageType().equals("share")) {
                tvCouponType.setText("分时券");
            } else if (couponItem.getUsageType().equals("shortRent")) {
                tvCouponType.setText("短长租券");
            }
            tvDiscount.setText(couponItem.getDiscount());
            tvCouponsName.setText(couponItem.getCouponsName());
            // Begin and expire dates are joined with a hyphen into one period string.
            String time = couponItem.getBeginDate() + "-" + couponItem.getExpireDate();
            tvTime.setText(time);
            tvDiscountDesc.setText(couponItem.getDiscountDesc());
            tvDetail.setText(couponItem.getDetail());
            // The check mark follows the coupon's isCheck flag, so selection is redrawn from the
            // data on every bind.
            if (couponItem.isCheck()) {
                ivCheck.setVisibility(View.VISIBLE);
            } else {
                ivCheck.setVisibility(View.GONE);
            }
            tvUnit.setText(couponItem.getUnit());
            // TextUtils.isEmpty treats null like an empty string, so a coupon with no description
            // hides that line entirely.
            if (TextUtils.isEmpty(couponItem.getDiscountDesc())) {
                tvDiscountDesc.setVisibility(View.GONE);
            } else {
                tvDiscountDesc.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Holds the same eight views as UsableHolder, but its bind never touches ivCheck, so it shows
     * no selection state.
     */
    public static class UnusableHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_discount)
        TextView tvDiscount;
        @BindView(R.id.tv_coupons_name)
        TextView tvCouponsName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_discountDesc)
        TextView tvDiscountDesc;
        @BindView(R.id.tv_detail)
        TextView tvDetail;
        @BindView(R.id.tv_unit)
        TextView tvUnit;
        @BindView(R.id.iv_check)
        ImageView ivCheck;
        @BindView(R.id.tv_coupon_type)
        TextView tvCouponType;

        public UnusableHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Fills the same texts as UsableHolder.bind, without the check-mark step.
         */
        public void bind(CouponItem couponItem) {
            if (couponItem.getUsageType().equals("share")) {
                tvCouponType.setText("分时券");
            } else if (couponItem.getUsageType().equals("shortRent")) {
                tvCouponType.setText("短长租券");
            }
            tvDiscount.setText(couponItem.getDiscount());
            tvCouponsName.setText(couponItem.getCouponsName());
            String time = couponItem.getBeginDate() + "-" + couponItem.getExpireDate();
            tvTime.setText(time);
            tvDiscountDesc.setText(couponItem.getDiscountDesc());
            tvDetail.setText(couponItem.getDetail());
            tvUnit.setText(couponItem.getUnit());
            if (TextUtils.isEmpty(couponItem.getDiscountDesc())) {
                tvDiscountDesc.setVisibility(View.GONE);
            } else {
                tvDiscountDesc.setVisibility(View.VISIBLE);
            }
        }
    }
}
