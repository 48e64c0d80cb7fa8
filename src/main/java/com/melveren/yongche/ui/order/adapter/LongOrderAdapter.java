/*
 * Lists long-rental orders in a RecyclerView and reports row taps to a ChildClickListener. Its
 * list, click and attach handling matches the other order adapters: onCreateViewHolder inflates
 * the long-order row and makes the adapter its click handler, and onClick turns the tapped row
 * into a position only while attached. LongOrderHolder.bind picks the plate text, status label and
 * which timestamp to show from the order's status string, then fills both station names.
 */
package com.melveren.yongche.ui.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melveren.yongche.R;
import com.melveren.yongche.callback.ChildClickListener;
import com.melveren.yongche.model.response.SLRentOrderList;
import com.melveren.yongche.tools.ObjectUtils;
import com.melveren.yongche.tools.TimeFormatter;

import java.util.List;

/**
 * <p>长租订单列表</p>
 */
public class LongOrderAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;
    private List<SLRentOrderList.OrderIntro> orders;
    private ChildClickListener childClickListener;
    private RecyclerView recyclerView;

    public LongOrderAdapter(Context context, List<SLRentOrderList.OrderIntro> orders) {
        this.context = context;
        this.orders = orders;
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
            // Resolved when tapped, so moved or inserted rows report their current position; it
            // may be NO_POSITION for a row being removed.
            int position = recyclerView.getChildAdapterPosition(v);
            childClickListener.onChildClick(recyclerView, v, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_long_order, parent, false);
        view.setOnClickListener(this);
        return new LongOrderHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((LongOrderHolder) holder).bind(orders.get(position));
    }

    @Override
    public int getItemCount() {
        return orders.size() > 0 ? orders.size() : 0;
    }

    static class LongOrderHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tvCarNumber)
        TextView tvCarNumber; //车牌号码
        @BindView(R.id.tvOrderStatus)
        TextView tvOrderStatus;       //订单状态
        @BindView(R.id.tvDate)
        TextView tvDate;              //时间
        @BindView(R.id.tvTakeStation)
        TextView tvTakeStation;       //取车站点
        @BindView(R.id.tvReturnStation)
        TextView tvReturnStation;     //还车站点

        public LongOrderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(SLRentOrderList.OrderIntro orderIntro){
            // May be null or empty; only the subscribed, rent and cancel cases put placeholder
            // text in its place.
            String carNumber = orderIntro.getCarNumber();
           // Stays empty when the status matches no case, and the plate and date views then keep
           // their previous text.
           String orderStatus = "";
            // A switch on a String throws NullPointerException if getOrderStatus returns null, so
            // the status must be present.
            switch (orderIntro.getOrderStatus()){
                // Booked orders show the creation time, and when no plate is set yet, a
                // placeholder saying the system assigns a car before the order starts.
                case "subscribed":
                    if (TextUtils.isEmpty(carNumber)){
                        tvCarNumber.setText("（订单开始前，系统自动分配车辆）");
                    }else {
                        tvCarNumber.setText(carNumber);
                    }
                    orderStatus = "已预定";
                    tvDate.setText(TimeFormatter.formatTimestampWithPattern(orderIntro.getCreatedTime(), false, "MM月dd日 HH:mm:ss"));
                    break;
                // Renting orders show the pickup time; without a plate the row says no car is
                // bound.
                case "rent":
                    orderStatus = "租赁中";
                    if (TextUtils.isEmpty(carNumber)){
                        tvCarNumber.setText("未绑定车辆");
                    }else {
                        tvCarNumber.setText(carNumber);
                    }
                    tvDate.setText(TimeFormatter.formatTimestampWithPattern(orderIntro.getTakeTime(), false, "MM月dd日 HH:mm:ss"));
                    break;
                // Returned and finished orders show the pickup time and put the plate in as it is,
                // with no placeholder.
                case "returned":
                    orderStatus = "已还车";
                    tvCarNumber.setText(carNumber);
                    tvDate.setText(TimeFormatter.formatTimestampWithPattern(orderIntro.getTakeTime(), false, "MM月dd日 HH:mm:ss"));
                    break;
                case "finished":
                    orderStatus = "已完成";
                    tvCarNumber.setText(carNumber);
                    tvDate.setText(TimeFormatter.formatTimestampWithPattern(orderIntro.getTakeTime(), false, "MM月dd日 HH:mm:ss"));
                    break;
                // Cancelled orders go back to the creation time, like booked ones, and say no car
                // was assigned when the plate is empty.
                case "cancel":
                    orderStatus = "已取消";
                    if (TextUtils.isEmpty(carNumber)){
                        tvCarNumber.setText("未分配车辆");
                    }else {
                        tvCarNumber.setText(carNumber);
                    }
                    tvDate.setText(TimeFormatter.formatTimestampWithPattern(orderIntro.getCreatedTime(),false, "MM月dd日 HH:mm:ss"));
                    break;
            }
            tvOrderStatus.setText(orderStatus);
            // Station names are filled for every status, including one that no case matched.
            tvTakeStation.setText(ObjectUtils.nullToEmpty(orderIntro.getTakeStationName()));
            tvReturnStation.setText(ObjectUtils.nullToEmpty(orderIntro.getReturnStationName()));
        }
    }
}
