/*
 * Lists place search results in a RecyclerView with two row kinds chosen per item by
 * PoiSimpleItem.isClear(). A normal row shows the title and a province, city and area line, while
 * a clear row uses its own layout and binds no data. Both row kinds use the adapter as their click
 * listener. It resolves the tapped view to its adapter position through the RecyclerView held
 * while attached, and passes the position on to PoiChildClickListener.
 */
package com.melveren.yongche.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melveren.yongche.R;
import com.melveren.yongche.model.response.PoiSimpleItem;

import java.util.ArrayList;

/**
 * 搜索适配器
 */
public class PoiSearchAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder, so the two
     * values must stay distinct.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_CLEAR = 1;

    private Context context;
    private ArrayList<PoiSimpleItem> items;
    private PoiChildClickListener childClickListener;

    /**
     * Set only while attached, so onClick can turn a view into a position.
     */
    private RecyclerView recyclerView;

    public PoiSearchAdapter(Context context, ArrayList<PoiSimpleItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setChildClickListener(PoiChildClickListener childClickListener) {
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
        return items.get(position).isClear() ? TYPE_CLEAR : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type other than the two above, and getItemViewType returns
        // nothing else.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_ITEM:
                View itemView = LayoutInflater.from(context).inflate(R.layout.item_poisearch_layout, parent, false);
                itemView.setOnClickListener(this);
                holder = new ItemViewHolder(itemView);
                break;
            case TYPE_CLEAR:
                View clearView = LayoutInflater.from(context).inflate(R.layout.item_poisearch_clear, parent, false);
                clearView.setOnClickListener(this);
                holder = new ClearViewHolder(clearView);
                break;

            default:
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PoiSimpleItem item = items.get(position);
        // This repeats the isClear test that chose the view type, so each cast matches the holder
        // that was created for the item at this position.
        if (item.isClear()) {
            ((ClearViewHolder)holder).bind(item);
        } else {
            ((ItemViewHolder)holder).bind(item);
        }
    }

    @Override
    public int getItemCount() {
        return items.size() > 0 ? items.size() : 0;
    }

    @Override
    public void onClick(View v) {
        if (recyclerView != null && childClickListener != null) {
            int position = recyclerView.getChildAdapterPosition(v);
            childClickListener.onChildClick(recyclerView, v, position);
        }
    }

    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final TextView messageView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            messageView = (TextView) itemView.findViewById(R.id.tv_message);
        }

        public void bind(PoiSimpleItem item) {
            // A null item blanks both fields so that a recycled row does not keep the previous
            // row's text.
            if (item == null) {
                titleView.setText("");
                messageView.setText("");
            } else {
                String title = item.getTitle();
                // The parts are joined with no separator; for example "Guangdong", "Shenzhen" and
                // "Nanshan" give "GuangdongShenzhenNanshan".
                String message = item.getProvinceName() + item.getCityName() + item.getAdName();
                // Each field is reset to empty rather than left unchanged, because holders are
                // reused across rows.
                if (!TextUtils.isEmpty(title)) {
                    titleView.setText(title);
                } else {
                    titleView.setText("");
                }
                if (!TextUtils.isEmpty(message)) {
                    messageView.setText(message);
                } else {
                    messageView.setText("");
                }
            }
        }
    }

    private static class ClearViewHolder extends RecyclerView.ViewHolder {
        public ClearViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * There is nothing to bind; the clear row's content comes entirely from its layout.
         */
        public void bind(PoiSimpleItem item) {

        }
    }

    /**
     * Receives the parent, the tapped item view and its adapter position, which is
     * RecyclerView.NO_POSITION when the view is not bound to a current item.
     */
    public interface PoiChildClickListener {
        void onChildClick(RecyclerView parent, View view, int position);
    }
}
