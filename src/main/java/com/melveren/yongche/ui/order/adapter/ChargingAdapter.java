/*
 * Shows charging orders as RecyclerView rows and passes row taps on to a ChildClickListener. The
 * adapter keeps the caller's list and reads it on each bind. onCreateViewHolder inflates a row,
 * makes the adapter its click handler and lets ChargingHolder fill it with station, start time,
 * amount and status. Taps are reported only while the adapter is attached and a listener is set,
 * since the RecyclerView reference comes from attach and is cleared on detach.
 */
package com.melveren.yongche.ui.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melveren.yongche.R;
import com.melveren.yongche.callback.ChildClickListener;
import com.melveren.yongche.model.response.PileUserOrders;
import com.melveren.yongche.tools.AppUtils;
import com.melveren.yongche.tools.ObjectUtils;

import java.util.List;
import java.util.Locale;

/**
 * <p>充电订单列表</p>
 */
public class ChargingAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;
    private List<PileUserOrders.Record> records;
    private ChildClickListener childClickListener;
    private RecyclerView recyclerView;

    public ChargingAdapter(Context context, List<PileUserOrders.Record> records) {
        this.context = context;
        this.records = records;
    }

    public void setChildClickListener(ChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so onClick can turn a tapped row back into its adapter position.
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
            // Looked up at tap time rather than stored at bind, so the position stays right after
            // items move; it can be RecyclerView.NO_POSITION if the row is no longer tied to an
            // item.
            int position = recyclerView.getChildAdapterPosition(v);
            childClickListener.onChildClick(recyclerView, v, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_charging_order, parent, false);
        // One shared listener for every row; the row itself is the view that onClick receives.
        view.setOnClickListener(this);
        return new ChargingHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ChargingHolder) holder).bind(records.get(position));
    }

    @Override
    public int getItemCount() {
        return records.size() > 0 ? records.size() : 0;
    }

    static class ChargingHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_title) TextView title;
        @BindView(R.id.tv_order_status) TextView orderStatus;
        @BindView(R.id.tv_time) TextView time;
        @BindView(R.id.tv_money) TextView money;

        public ChargingHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(PileUserOrders.Record r){
            title.setText(ObjectUtils.nullToEmpty(r.getStationName()));
            time.setText(AppUtils.formatTimestamp(false, r.getStartTime(), "MM月dd日 HH:mm:ss"));
            // Two decimals in the Chinese locale, e.g. a due amount of 12.5 shows as 12.50元.
            money.setText(String.format(Locale.CHINA, "%.2f元", r.getNeedPay()));
            orderStatus.setText(ObjectUtils.nullToEmpty(r.getOrderStatusText()));
        }
    }
}
