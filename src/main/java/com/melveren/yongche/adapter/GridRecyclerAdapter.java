/*
 * Shows a grid of images from a list of path strings in a RecyclerView, where an entry equal to
 * "last" is drawn as the take-photo tile with no delete button. Taps on a whole cell go to the
 * adapter's own click listener, which turns the tapped view into its adapter position using the
 * RecyclerView remembered while attached and forwards it to the ChildClickListener. Taps on a
 * cell's close icon instead post a GridImageDeleteMessage with the position stored at bind time to
 * the default EventBus, so removing the entry and refreshing is left to a subscriber on the bus.
 */
package com.melveren.yongche.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.melveren.yongche.R;
import com.melveren.yongche.callback.ChildClickListener;
import com.melveren.yongche.message.GridImageDeleteMessage;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * gridrecycleview的适配器
 */
public class GridRecyclerAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;
    private RecyclerView recyclerView;
    private List<String> imagePaths;
    private ChildClickListener childClickListener;

    public GridRecyclerAdapter(Context context, List<String> imagePaths) {
        this.context = context;
        this.imagePaths = imagePaths;
    }

    public void setChildClickListener(ChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so onClick can map a clicked item view back to its position; it is cleared on
        // detach so no click is resolved against a RecyclerView this adapter no longer serves.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_image_select, parent, false);
        // One listener instance, the adapter itself, is shared by every cell, and the position is
        // worked out at click time rather than stored on the view.
        view.setOnClickListener(this);
        return new GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((GridViewHolder)holder).bind(imagePaths.get(position), context, position);
    }

    @Override
    public int getItemCount() {
        return imagePaths.size() > 0 ? imagePaths.size() : 0;
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive while detached or before a listener is set are dropped without any
        // callback.
        if (recyclerView != null && childClickListener != null) {
            int position = recyclerView.getChildAdapterPosition(v);
            childClickListener.onChildClick(recyclerView, v, position);
        }
    }

    private static class GridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView imageView;
        private ImageView closeButton;
        private int position;
        GridViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.item_issue_img);
            closeButton = (ImageView) itemView.findViewById(R.id.iv_close);
            closeButton.setOnClickListener(this);
        }

        public void bind(String path, Context context, int position) {
            // Stored so the close icon can report which entry to delete.
            this.position = position;
            // "last" marks the trailing take-photo slot
            if("last".equals(path)) {
                closeButton.setVisibility(View.GONE);
                // The 328 by 328 override makes Glide load the take-photo drawable and real images
                // at the same fixed target size, so every tile matches.
                Glide.with(context).load(R.drawable.grid_take_photo).override(328, 328).into(imageView);
            } else {
                closeButton.setVisibility(View.VISIBLE);
                Glide.with(context).load(path).override(328, 328).into(imageView);
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_close:
                   EventBus.getDefault().post(new GridImageDeleteMessage(position));
                    break;

                default:
                    break;
            }
        }
    }
}
