/*
 * Shows local images with a selection marker on each, driven by the isSelected flag of each
 * CustomImageItem. getView reuses rows through an ImageViewHolder stored in the view tag. Each
 * call therefore only reloads the image and resets the marker and background.
 */
package com.melveren.yongche.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.melveren.yongche.R;
import com.melveren.yongche.model.response.CustomImageItem;

import java.util.List;

public class ImageSelectAdapter extends BaseAdapter {

    private List<CustomImageItem> items;
    private Context context;

    public ImageSelectAdapter(Context context, List<CustomImageItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem and getView have no such check and index the
        // list directly.
        return null == items ? 0 : items.size();
    }

    @Override
    public Object getItem(int index) {
        return items.get(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup arg2) {
        ImageViewHolder holder;
        // The first use of a row inflates it and caches its three child views in the tag. Later
        // calls read them back from the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_image_list, null);
            holder = new ImageViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.image);
            holder.selectedTagView = (ImageView) convertView.findViewById(R.id.selected_tag);
            holder.selectedBgView = (TextView) convertView.findViewById(R.id.image_selected_bg);
            convertView.setTag(holder);
        } else {
            holder = (ImageViewHolder) convertView.getTag();
        }
        CustomImageItem item = items.get(index);
        ImageLoader.getInstance().displayImage("file://" + item.sourcePath, holder.imageView);

        // Both branches set the icon, its visibility and the background, so a reused row never
        // keeps the previous item's selection look.
        if (item.isSelected) {
            holder.selectedTagView.setImageResource(R.drawable.import_icon_press);
            holder.selectedTagView.setVisibility(View.VISIBLE);
            holder.selectedBgView.setBackgroundResource(R.drawable.image_selected);
        } else {
            holder.selectedTagView.setImageResource(R.drawable.import_icon_normal);
            holder.selectedTagView.setVisibility(View.VISIBLE);
            holder.selectedBgView.setBackgroundResource(R.color.light_gray);
        }
        return convertView;
    }

    /**
     * Holds the child views of one row, so they are looked up only once per inflated view.
     */
    static class ImageViewHolder {
        private ImageView imageView;
        private ImageView selectedTagView;
        private TextView selectedBgView;
    }

}
