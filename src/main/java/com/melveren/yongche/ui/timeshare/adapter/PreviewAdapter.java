/*
 * Lists rent fee rows for a timeshare preview and reports taps through two separate paths. A tap
 * on a row's body goes to the registered OnItemClickListener2 with the row's adapter position,
 * which needs the RecyclerView captured in onAttachedToRecyclerView. Taps on a row's description
 * or select icon are posted on the default EventBus as a SendPreviewEvent carrying an action code
 * and the row's bound position, so the item listener never sees them.
 */
package com.melveren.yongche.ui.timeshare.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melveren.yongche.R;
import com.melveren.yongche.message.SendPreviewEvent;
import com.melveren.yongche.model.response.TimeShareSubscribePreview;
import com.melveren.yongche.tools.ObjectUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PreviewAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context context;
    private List<TimeShareSubscribePreview.RentFee> rentFees;
    /**
     * Held only while attached; onClick uses it to turn a clicked view into its adapter position.
     */
    private RecyclerView recyclerView;

    public PreviewAdapter(Context context, List<TimeShareSubscribePreview.RentFee> rentFees) {
        this.context = context;
        this.rentFees = rentFees;
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.itemClickListener = listener;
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

    /**
     * Handles clicks on whole row views; nothing happens unless both the RecyclerView and the
     * listener are set.
     */
    @Override
    public void onClick(View v) {
        if (recyclerView != null && itemClickListener != null) {
            int position = recyclerView.getChildAdapterPosition(v);
            itemClickListener.onItemClick(recyclerView, v, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_timeshare_preview, parent, false);
        // Every row view shares this adapter as its click listener, so the position is looked up
        // on click rather than stored per view.
        view.setOnClickListener(this);
        return new RentFeeHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RentFeeHolder) holder).bind(context, rentFees.get(position), position);
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; an empty list shows no rows.
        return rentFees.size() > 0 ? rentFees.size() : 0;
    }

    private OnItemClickListener2 itemClickListener;

    public interface OnItemClickListener2 {
        public void onItemClick(RecyclerView parent, View view, int position);
    }

    public static class RentFeeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView descIcon;
        private TextView nameView;
        private TextView amountView;
        private ImageView selectIcon;

        /**
         * Row index captured by bind and sent with icon events; it is only as current as the last
         * bind.
         */
        private int position;

        public RentFeeHolder(View itemView) {
            super(itemView);
            descIcon = (ImageView) itemView.findViewById(R.id.ivDesc);
            nameView = (TextView) itemView.findViewById(R.id.tvName);
            amountView = (TextView) itemView.findViewById(R.id.tvAmount);
            selectIcon = (ImageView) itemView.findViewById(R.id.ivSelect);
            descIcon.setOnClickListener(this);
            selectIcon.setOnClickListener(this);
        }

        /**
         * Row 0 gets the text_3d colour and every other row color_7, so the first fee stands out.
         * The description icon is hidden but keeps its space when desc is empty, while the select
         * icon is removed from the layout for a fee that cannot be selected and otherwise shows on
         * or off from isLocalSelect.
         */
        public void bind(Context context, TimeShareSubscribePreview.RentFee rentFee, int pos) {
            position = pos;
            if (pos == 0) {
                nameView.setTextColor(context.getResources().getColor(R.color.text_3d));
                amountView.setTextColor(context.getResources().getColor(R.color.text_3d));
            } else {
                nameView.setTextColor(context.getResources().getColor(R.color.color_7));
                amountView.setTextColor(context.getResources().getColor(R.color.color_7));
            }
            nameView.setText(ObjectUtils.nullToEmpty(rentFee.getName()));
            if (TextUtils.isEmpty(rentFee.getDesc())) {
                descIcon.setVisibility(View.INVISIBLE);
            } else {
                descIcon.setVisibility(View.VISIBLE);
            }
            amountView.setText(ObjectUtils.nullToEmpty(rentFee.getAmount()));
            if (rentFee.isCanSelect()) {
                selectIcon.setVisibility(View.VISIBLE);
                if (rentFee.isLocalSelect()) {
                    selectIcon.setImageResource(R.drawable.timeshare_icon_on);
                } else {
                    selectIcon.setImageResource(R.drawable.timeshare_icon_off);
                }
            } else {
                selectIcon.setVisibility(View.GONE);
            }
        }

        /**
         * The description icon posts action 0 and the select icon action 1, each with the stored
         * position; these icons have their own listeners, so their taps do not reach the row's
         * listener in the adapter.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ivDesc:
                    EventBus.getDefault().post(new SendPreviewEvent(0, position));
                    break;
                case R.id.ivSelect:
                    EventBus.getDefault().post(new SendPreviewEvent(1, position));
                    break;
            }
        }
    }
}
