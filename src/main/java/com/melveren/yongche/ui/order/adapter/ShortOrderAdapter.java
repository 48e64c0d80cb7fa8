/*
 * Lists time-share orders in a RecyclerView and forwards row taps to a ChildClickListener, with
 * the same attach, click and inflate flow as the other order adapters. Unlike them, it passes its
 * Context into the holder's bind, which needs it to read status colours from resources.
 * ShortOrderHolder.bind always fills the plate, status name, pickup station and order date, then
 * uses the status code to choose the status colour, whether the amount and return station are
 * shown, and their text.
 */
package com.melveren.yongche.ui.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melveren.yongche.R;
import com.melveren.yongche.callback.ChildClickListener;
import com.melveren.yongche.model.response.TimeShareOrderList;
import com.melveren.yongche.tools.ObjectUtils;
import com.melveren.yongche.tools.TimeFormatter;

import java.util.List;
import java.util.Locale;

public class ShortOrderAdapter extends RecyclerView.Adapter implements View.OnClickListener{
    /**
     * This is the caller's list itself, not a copy; after changing it, the caller must notify the
     * adapter for rows to update.
     */
    private List<TimeShareOrderList.Record> records;
    private Context context;
    private ChildClickListener childClickListener;
    /**
     * Non-null only between attach and detach, which limits when onClick reports taps.
     */
    private RecyclerView recyclerView;

    public ShortOrderAdapter(List<TimeShareOrderList.Record> records, Context context) {
        this.records = records;
        this.context = context;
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
    public void onClick(View v) {
        if (recyclerView != null && childClickListener != null) {
            // Computed at tap time from the row view, so the position matches the item now at that
            // row; it can be NO_POSITION while the row is being removed.
            int position = recyclerView.getChildAdapterPosition(v);
            childClickListener.onChildClick(recyclerView, v, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_short_order, parent, false);
        // The adapter is the one click handler for all rows, so a holder never stores its own
        // position.
        view.setOnClickListener(this);
        return new ShortOrderHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ShortOrderHolder) holder).bind(context,records.get(position));
    }

    @Override
    public int getItemCount() {
        return records.size() > 0 ? records.size() : 0;
    }

    static class ShortOrderHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tvCarNumber)
        TextView tvCarNumber;
        @BindView(R.id.tvOrderStatus)
        TextView tvOrderStatus;
        @BindView(R.id.ivTime)
        ImageView ivTime;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.ivMoney)
        ImageView ivMoney;
        @BindView(R.id.tvMoney)
        TextView tvMoney;
        @BindView(R.id.takeStation)
        LinearLayout takeStation;
        @BindView(R.id.tvTakeStation)
        TextView tvTakeStation;
        @BindView(R.id.returnStation)
        LinearLayout returnStation;
        @BindView(R.id.tvReturnStation)
        TextView tvReturnStation;

        public ShortOrderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(Context context, TimeShareOrderList.Record record){
            tvCarNumber.setText(ObjectUtils.nullToEmpty(record.getCarNumber()));
            // Status text comes straight from the record; only its colour depends on the code
            // below.
            tvOrderStatus.setText(record.getOrderStatusName());
            tvTakeStation.setText(record.getTakeStationName());
            // The pattern gives month, day and 24-hour time, with Chinese month and day markers.
            tvTime.setText(TimeFormatter.formatTimestampWithPattern(record.getOrderDate(),false,"MM月dd日 HH:mm:ss"));
            // Every case sets the visibility of the amount and the return station, since a
            // recycled row may arrive with those views shown or hidden for a different order. A
            // null code throws NullPointerException in a String switch, and a code matching no
            // case leaves colours and visibility as they were.
            switch (record.getOrderStatusCode()){
                // Booked and rented orders hide the amount and the return station line.
                case "subscribed":
                    //订单状态
                    tvOrderStatus.setTextColor(context.getResources().getColor(R.color.color_3d));
                    ivMoney.setVisibility(View.GONE);
                    tvMoney.setVisibility(View.GONE);
                    //还车站点
                    returnStation.setVisibility(View.GONE);
                    break;
                case "rent":
                    //订单状态
                    tvOrderStatus.setTextColor(context.getResources().getColor(R.color.color_3d));
                    ivMoney.setVisibility(View.GONE);
                    tvMoney.setVisibility(View.GONE);
                    //还车站点
                    returnStation.setVisibility(View.GONE);
                    break;
                // Locked orders show the amount with two decimals, e.g. 36 becomes 36.00元, but
                // still hide the return station.
                case "locked":
                    //订单状态
                    tvOrderStatus.setTextColor(context.getResources().getColor(R.color.color_3d));
                    ivMoney.setVisibility(View.VISIBLE);
                    tvMoney.setVisibility(View.VISIBLE);
                    tvMoney.setText(String.format(Locale.CHINA, "%.2f元", record.getAmount()));
                    //还车站点
                    returnStation.setVisibility(View.GONE);
                    break;
                // Returned and finished orders show both the amount and the return station.
                case "returned":
                    //订单状态
                    tvOrderStatus.setTextColor(context.getResources().getColor(R.color.color_3d));
                    ivMoney.setVisibility(View.VISIBLE);
                    tvMoney.setVisibility(View.VISIBLE);
                    tvMoney.setText(String.format(Locale.CHINA, "%.2f元", record.getAmount()));
                    //还车站点
                    returnStation.setVisibility(View.VISIBLE);
                    //还车站点
                    tvReturnStation.setText(record.getReturnStationName());
                    break;
                case "finished":
                    //订单状态
                    tvOrderStatus.setTextColor(context.getResources().getColor(R.color.color_3d));
                    ivMoney.setVisibility(View.VISIBLE);
                    tvMoney.setVisibility(View.VISIBLE);
                    tvMoney.setText(String.format(Locale.CHINA, "%.2f元", record.getAmount()));
                    //还车站点
                    returnStation.setVisibility(View.VISIBLE);
                    //还车站点
                    tvReturnStation.setText(record.getReturnStationName());
                    break;
                // Cancelled orders use the other status colour and hide the amount and the return
                // station.
                case "cancel":
                    //订单状态
                    tvOrderStatus.setTextColor(context.getResources().getColor(R.color.color_9b));
                    ivMoney.setVisibility(View.GONE);
                    tvMoney.setVisibility(View.GONE);
                    //还车站点
                    returnStation.setVisibility(View.GONE);
                    break;
            }

        }
    }
}
