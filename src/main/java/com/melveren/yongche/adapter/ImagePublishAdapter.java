/*
 * Drives a grid of picked local images that ends with an add-picture cell, capped at six images.
 * getCount and isAddButtonPosition both work from the list size, so the cell at index size is the
 * add button and every earlier cell shows an image. Each image cell has a delete button that
 * removes its item from the shared list, refreshes the grid and then tells the
 * OnDataChangedListener.
 */
package com.melveren.yongche.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.melveren.yongche.R;
import com.melveren.yongche.model.response.CustomImageItem;
import com.melveren.yongche.tools.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class ImagePublishAdapter extends BaseAdapter {

    /**
     * The constructor replaces this empty list with the caller's list reference, so removals made
     * here change the caller's list too.
     */
    private List<CustomImageItem> items = new ArrayList<CustomImageItem>();
    private Context context;
    private OnDataChangedListener listener;

    public ImagePublishAdapter(Context context, List<CustomImageItem> items, OnDataChangedListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * A null or empty list gives 1 cell, the add button alone. Exactly six images give 6 cells and
     * no add button. Otherwise the count is size plus one: 3 images give 4 cells, with index 3 as
     * the add button.
     */
    @Override
    public int getCount() {
        if (items == null || items.size() == 0) {
            return 1;
        } else {
            if (items.size() == 6) {
                return 6;
            } else {
                return items.size() + 1;
            }
        }
    }

    /**
     * Returns the image item at real image positions and null for the add-button cell, such as
     * index 3 of a three-image list.
     */
    @Override
    public Object getItem(int i) {
        if (items != null && items.size() == 6) {
            return items.get(i);
        } else if (items != null && i >= 0 && i < items.size()) {
            return items.get(i);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("ViewHolder") @Override
    public View getView(int index, View convertView, ViewGroup arg2) {
        // A fresh row is inflated on every call and convertView is never reused, which is what the
        // lint suppression above covers.
        convertView = View.inflate(context, R.layout.item_publish, null);
        ImageView pic = (ImageView) convertView.findViewById(R.id.item_grid_image);
        final ImageView delete = (ImageView) convertView.findViewById(R.id.item_onclik);

        ViewGroup.LayoutParams param = pic.getLayoutParams();
        // Cells are square and a third of the screen wide: a 1080 px screen gives 360 by 360.
        param.width = (StatusBarHelper.getScreenWidth(context) / 3);
        param.height = param.width;
        pic.setLayoutParams(param);

        if (isAddButtonPosition(index)) {
            pic.setImageResource(R.drawable.feedback_icon_photo);
            pic.setBackgroundResource(R.color.bg_gray);
            pic.setScaleType(ImageView.ScaleType.FIT_XY);
            delete.setVisibility(View.GONE);
        } else {
            pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
            delete.setVisibility(View.VISIBLE);
            final CustomImageItem item = items.get(index);
            ImageLoader.getInstance().displayImage("file://" + item.sourcePath, pic);

            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the item captured when this row was bound, not whatever sits at the
                    // current index, then redraws so the add button moves up one cell.
                    items.remove(item);
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onDataChanged();
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * True only when the index equals the list size. With six images the count is also six, so no
     * index reaches it.
     */
    private boolean isAddButtonPosition(int index) {
        int size = items == null ? 0 : items.size();
        return index == size;
    }

    public interface OnDataChangedListener {
        /** 数据删除监听 */
        void onDataChanged();
    }
}
