/*
 * Shows a list of charging equipment in a RecyclerView and routes taps out in two ways. Taps on a
 * whole row go to the adapter, which turns the row view into an adapter position through the
 * attached RecyclerView and hands both to the ChildClickListener set by the caller. Taps on the
 * operation guide text or the action button inside a row go to that row's holder, which posts an
 * EquipmentEvent on the default EventBus carrying the row's EquipmentInfo. The list given to the
 * constructor is kept by reference, so changes to it appear only after the caller notifies the
 * adapter.
 */
package com.melveren.yongche.ui.charging;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.melveren.yongche.R;
import com.melveren.yongche.callback.ChildClickListener;
import com.melveren.yongche.message.EquipmentEvent;
import com.melveren.yongche.model.response.EquipmentInfo;
import com.melveren.yongche.tools.ObjectUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class EquipmentsAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;
    private ArrayList<EquipmentInfo> equipments;
    /**
     * Set while the adapter is attached to a RecyclerView and null otherwise; onClick needs it to
     * find a row's position.
     */
    private RecyclerView recyclerView;
    private ChildClickListener childClickListener;

    public EquipmentsAdapter(Context context, ArrayList<EquipmentInfo> equipments) {
        this.context = context;
        this.equipments = equipments;
    }

    public void setChildClickListener(ChildClickListener childClickListener) {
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
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The adapter itself listens to every row view, so one listener instance serves all rows.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_equipment, parent, false);
        itemView.setOnClickListener(this);
        return new EquipmentHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EquipmentHolder equipmentHolder = (EquipmentHolder)holder;
        equipmentHolder.bindData(context, equipments.get(position));
    }

    @Override
    public int getItemCount() {
        // This returns the same value as equipments.size() for any list, since a size is never
        // negative.
        return equipments.size() > 0 ? equipments.size() : 0;
    }

    @Override
    public void onClick(View v) {
        // Row taps are dropped while the adapter is detached or when no listener has been set.
        if (recyclerView != null && childClickListener != null) {
            // The position can be RecyclerView.NO_POSITION (-1) if the row is being removed or is
            // not yet laid out; it is passed on unchecked.
            int position = recyclerView.getChildAdapterPosition(v);
            childClickListener.onChildClick(recyclerView, v, position);
        }
    }

    public static class EquipmentHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.ivImage)
        ImageView ivImage;
        @BindView(R.id.tvImageNumber)
        TextView tvImageNumber;
        @BindView(R.id.ivType)
        ImageView ivType;
        @BindView(R.id.tvSn)
        TextView tvSn;
        @BindView(R.id.tvDeviceName)
        TextView tvDeviceName;
        @BindView(R.id.tvStatusText)
        TextView tvStatusText;
        @BindView(R.id.tvOperationGuide)
        TextView tvOperationGuide;
        @BindView(R.id.tvEquipmentType)
        TextView tvEquipmentType;
        @BindView(R.id.tvPower)
        TextView tvPower;
        @BindView(R.id.tvCurrent)
        TextView tvCurrent;
        @BindView(R.id.button)
        TextView mButton;
        /**
         * Item shown by this row, replaced on each bindData call; the click events post whichever
         * item was bound last.
         */
        private EquipmentInfo equipmentInfo;

        public EquipmentHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            // Only these two children get the holder as their listener; taps elsewhere in the row
            // reach the adapter's row listener.
            tvOperationGuide.setOnClickListener(this);
            mButton.setOnClickListener(this);
        }

        public void bindData(Context context, EquipmentInfo equipmentInfo) {
            this.equipmentInfo = equipmentInfo;

            // Holders are reused for other rows, so the image count is cleared and hidden on every
            // bind.
            tvImageNumber.setText("");
            tvImageNumber.setVisibility(View.INVISIBLE);

            // Every row shows the same placeholder drawable, loaded through Glide.
            Glide.with(context).load(R.drawable.charge_station_image_placeholder).into(ivImage);
            if (equipmentInfo.isFast()) {
                ivType.setImageResource(R.drawable.charge_icon_kuai);
            } else {
                ivType.setImageResource(R.drawable.charge_icon_man);
            }
            tvSn.setText(ObjectUtils.nullToEmpty(equipmentInfo.getSn()));
            tvDeviceName.setText(ObjectUtils.nullToEmpty(equipmentInfo.getDeviceName()));
            tvStatusText.setText(ObjectUtils.nullToEmpty(equipmentInfo.getStatusText()));
            tvEquipmentType.setText(ObjectUtils.nullToEmpty(equipmentInfo.getEquipmentType()));
            tvPower.setText(ObjectUtils.nullToEmpty(equipmentInfo.getPower()));
            tvCurrent.setText(ObjectUtils.nullToEmpty(equipmentInfo.getCurrent()));
            mButton.setText(ObjectUtils.nullToEmpty(equipmentInfo.getStatusTip()));
            // The constructor's setOnClickListener made the button clickable. Here clicking is
            // turned off for equipment that cannot start charging, so taps on it post nothing, and
            // turned back on when a recycled holder gets an item that can.
            if (equipmentInfo.isCanStartCharge()) {
                mButton.setBackgroundResource(R.drawable.common_button_hcd_green);
                mButton.setClickable(true);
            } else {
                mButton.setBackgroundResource(R.drawable.common_button_hcd_grey);
                mButton.setClickable(false);
            }
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tvOperationGuide:
                    // Code 1 marks a tap on the guide and code 2 a tap on the button, and
                    // subscribers tell the two apart by it.
                    EventBus.getDefault().post(new EquipmentEvent(equipmentInfo, 1));
                    break;
                case R.id.button:
                    EventBus.getDefault().post(new EquipmentEvent(equipmentInfo, 2));
                    break;
            }
        }
    }
}
