/*
 * Fills list rows for activity entries: it loads the entry image with a placeholder and shows the
 * second image view only when from is 2. A click first records the activity id through
 * MainAppcation.insertData under "activity_message" and then passes the entry to the listener.
 * setItemListener is overridden without calling the base version, so the callback lives only in
 * this class's own field, which the click handler reads.
 */
package com.melveren.yongche.adapter;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.melveren.yongche.R;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.base.BaseListAdapter;
import com.melveren.yongche.base.ViewHolder;
import com.melveren.yongche.callback.TransformCallback;
import com.melveren.yongche.model.response.Get_activity_listResponse;
import com.melveren.yongche.tools.DisplayOptions;

import java.util.ArrayList;

/**
 * Package: com.melveren.yongche.adapter
 */
public class ActivityListAdapter extends BaseListAdapter<Get_activity_listResponse> {


    /**
     * Stays null until setItemListener is called; clicks then only record the id.
     */
    private TransformCallback listener;

    public ActivityListAdapter(ArrayList<Get_activity_listResponse> items, Activity activity, int res_int) {
        super(items, activity, res_int);
    }

    public TransformCallback getListener() {
        return listener;
    }

    @Override
    public void setItemListener(TransformCallback listener) {
        this.listener = listener;
    }

    @Override
    public void convert(ViewHolder viewHolder, final Get_activity_listResponse item, int position) {
        ImageView img = (ImageView) viewHolder.findView(R.id.img);
        // When from is neither 1 nor 2, no image is loaded and img2 keeps the visibility left by
        // the row's previous binding.
        switch (item.from) {
            case 1:
                ImageLoader.getInstance().displayImage(item.image, img, DisplayOptions.placeholderOptions(R.drawable.app));
                viewHolder.findView(R.id.img2).setVisibility(View.GONE);
                break;
            case 2:
                ImageLoader.getInstance().displayImage(item.image, img, DisplayOptions.placeholderOptions(R.drawable.app));
                viewHolder.findView(R.id.img2).setVisibility(View.VISIBLE);
                break;
        }
        viewHolder.getRootView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is recorded before the null check, so it is stored even when no listener
                // is set.
                MainAppcation.getInstance().insertData("activity_message", "activity_id", item.activity_id);
                if (listener != null) {
                    listener.transform(item);
                }
            }
        });
    }
}
