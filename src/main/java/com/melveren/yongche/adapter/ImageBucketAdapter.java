/*
 * Lists image albums in a plain BaseAdapter. Each row shows a cover built from the first image's
 * local path, the bucket name, and the image count followed by 张. A BucketViewHolder stored in the
 * view's tag lets recycled rows skip the findViewById lookups.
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
import com.melveren.yongche.model.response.CustomImageBucket;

import java.util.List;

public class ImageBucketAdapter extends BaseAdapter {

    /**
     * Held by reference and read on every call, so a change to the list only shows after
     * notifyDataSetChanged.
     */
    private List<CustomImageBucket> buckets;
    private Context context;

    public ImageBucketAdapter(Context c, List<CustomImageBucket> b) {
        context = c;
        buckets = b;
    }

    public int getCount() {
        return buckets.size();
    }

    public Object getItem(int position) {
        return buckets.get(position);
    }

    /**
     * The position doubles as the id; rows have no stable ids.
     */
    public long getItemId(int position) {
        return position;
    }

    static class BucketViewHolder {
        private ImageView cover;
        private TextView title;
        private TextView count;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        BucketViewHolder holder;
        // A view is inflated and its holder made only when nothing can be recycled; otherwise the
        // holder comes from the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_bucket_list, null);
            holder = new BucketViewHolder();
            holder.cover = (ImageView) convertView.findViewById(R.id.cover);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.count = (TextView) convertView.findViewById(R.id.count);
            convertView.setTag(holder);
        } else {
            holder = (BucketViewHolder) convertView.getTag();
        }

        CustomImageBucket entity = buckets.get(position);
        // A null or empty image list clears the cover, so a recycled row does not keep another
        // bucket's picture.
        if (entity.imageList != null && entity.imageList.size() > 0) {
            String str = entity.imageList.get(0).sourcePath;
            ImageLoader.getInstance().displayImage("file://" + str, holder.cover);
        } else {
            holder.cover.setImageBitmap(null);
        }

        holder.title.setText(entity.bucketName);
        holder.count.setText(entity.count + "张");
        return convertView;
    }
}
