/*
 * Binds a list of IBean items into item_top_bar rows, each with an image loaded from a URL, an
 * icon loaded from a resource id, and a text. The adapter itself is the click listener on every
 * row. It turns the clicked view into an adapter position through the RecyclerView it is attached
 * to, then forwards both to the child-click listener. The list reference is kept, not copied, so
 * the owner changes it in place and then calls notifyDataSetChanged.
 */
package com.melveren.yongche.common.widgets.topbar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melveren.yongche.common.R;

import java.util.ArrayList;

/**
 * title banner
 */
public class TopBarAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private ArrayList<? extends IBean> mList;
    private Context mContext;
    /**
     * Non-null only between onAttachedToRecyclerView and onDetachedFromRecyclerView; onClick
     * relies on it to resolve positions.
     */
    private RecyclerView mRecyclerView;

    public TopBarAdapter(ArrayList<? extends IBean> list, Context context) {
        mList = list;
        mContext = context;
    }

    private TopBarAdapter.OnChildClickListener mOnChildClickListener;

    public void setOnChildClickListener(TopBarAdapter.OnChildClickListener onChildClickListener) {
        mOnChildClickListener = onChildClickListener;
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        mRecyclerView = null;
    }

    @Override
    public void onClick(View v) {
        // Clicks arriving while detached, or before a listener is set, are dropped silently.
        if (mRecyclerView == null || mOnChildClickListener == null)
            return;
        // This can be RecyclerView.NO_POSITION (-1) if the view is no longer bound to an item, so
        // listeners must check it.
        int viewPosition = mRecyclerView.getChildAdapterPosition(v);
        mOnChildClickListener.onChildClick(mRecyclerView, v, viewPosition);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_top_bar, parent, false);
        // One adapter instance handles clicks for all rows, and the position is worked out at
        // click time rather than at bind time.
        view.setOnClickListener(this);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            // Position indexes mList directly, so the list must not change without a notify call,
            // or this can go out of range.
            myViewHolder.bindView(mContext, mList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // The row count is just the list size; an empty list shows no rows.
        return mList.size() > 0 ? mList.size() : 0;
    }

    /**
     * 条目点击
     */
    public interface OnChildClickListener {

        /**
         * Callback method to be invoked when an item in this ViewGroup has been
         * clicked.
         *
         * @param parent   The RecyclerView where the click happened.
         * @param view     The view within the RecyclerView that was clicked
         *                 (this will be a view provided by the adapter)
         * @param position The position of the view in the adapter.
         */
        void onChildClick(RecyclerView parent, View view, int position);
    }

    private static class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIvIcon, mIvInto;
        private TextView mTvMsg;

        public MyViewHolder(View itemView) {
            super(itemView);
            //初始化
            mIvIcon = itemView.findViewById(R.id.ivIcon);
            mIvInto = itemView.findViewById(R.id.ivInto);
            mTvMsg = itemView.findViewById(R.id.tvMsg);
        }


        public void bindView(Context context, IBean bean) {
            //加载图片
            Glide.with(context).load(bean.getLeftImageUrl()).into(mIvIcon);
            // Boxing the int makes Glide treat it as a drawable resource id rather than as a URL
            // string.
            Glide.with(context).load(Integer.valueOf(bean.getRightIconResId())).into(mIvInto);
            //更新数据
            String text = bean.getShowText();
            // A null or empty text still resets the view, so a recycled row never keeps the
            // previous item's text.
            if (!TextUtils.isEmpty(text)) {
                mTvMsg.setText(text);
            } else {
                mTvMsg.setText("");

            }
        }
    }
}
