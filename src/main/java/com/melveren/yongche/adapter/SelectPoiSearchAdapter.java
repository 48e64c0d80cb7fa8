/*
 * Shows a list of map search results (PoiItem) in a RecyclerView, one row per item with a title
 * and a region line. The adapter keeps the RecyclerView it is attached to. Every row shares one
 * click handler, which uses that RecyclerView to turn the clicked row view into an adapter
 * position and passes it to the listener set with setChildClickListener. Rows are inflated in
 * onCreateViewHolder and filled by PoiViewHolder.bind on each onBindViewHolder. The constructor
 * stores the caller's list, not a copy.
 */
package com.melveren.yongche.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.melveren.yongche.R;

import java.util.ArrayList;

public class SelectPoiSearchAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context context;
    private RecyclerView recyclerView;
    /**
     * Optional; while it is null, row clicks are ignored.
     */
    private SelectPoiChildClickListener childClickListener;
    private ArrayList<PoiItem> poiItems;

    public SelectPoiSearchAdapter(Context context, ArrayList<PoiItem> list) {
        this.context = context;
        this.poiItems = list;
    }

    public void setChildClickListener(SelectPoiChildClickListener clickListener) {
        this.childClickListener = clickListener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so onClick can resolve row positions; clearing it on detach makes clicks after that
        // do nothing.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_poisearch_layout, parent, false);
        // One listener instance serves every row; the row is identified later from the view
        // itself.
        view.setOnClickListener(this);
        return new PoiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((PoiViewHolder) holder).bind(poiItems.get(position));
    }

    @Override
    public int getItemCount() {
        // Always equals size(), so an empty list gives 0 rows.
        return poiItems.size() > 0 ? poiItems.size() : 0;
    }

    @Override
    public void onClick(View v) {
        if (recyclerView != null && childClickListener != null) {
            // RecyclerView reports NO_POSITION (-1) when the view no longer maps to an item, and
            // that value is passed on unchanged.
            int position = recyclerView.getChildAdapterPosition(v);
            childClickListener.onChildClick(recyclerView, v, position);
        }
    }

    private static class PoiViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final TextView messageView;

        public PoiViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            messageView = (TextView) itemView.findViewById(R.id.tv_message);
        }

        public void bind(PoiItem poiInfo) {
            // Clears both fields so a recycled row does not keep the text of an earlier item.
            if (poiInfo == null) {
                titleView.setText("");
                messageView.setText("");
            } else {
                String title = poiInfo.getTitle();
                // Province, city and ad names are joined with no separator, so the empty check
                // below only hits when all three are empty strings.
                String message = poiInfo.getProvinceName() + poiInfo.getCityName() + poiInfo.getAdName();
                // A null or empty title is shown as an empty string.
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

    public static interface SelectPoiChildClickListener {
        /**
         * Called when a view has been clicked.
         *
         * @param parent   The RecyclerView where the click happened.
         * @param v        The view that was clicked.
         * @param position The position of the view that was clicked.
         */
        void onChildClick(RecyclerView parent, View v, int position);
    }
}
