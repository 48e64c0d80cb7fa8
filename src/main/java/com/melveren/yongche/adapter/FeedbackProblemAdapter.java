/*
 * Lists feedback problem descriptions with a single-choice icon. Tapping a row makes it the
 * selected row and redraws the list, so only that row shows the pressed icon. The tapped item is
 * then passed to the base adapter's itemListener.
 */
package com.melveren.yongche.adapter;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.melveren.yongche.R;
import com.melveren.yongche.base.BaseListAdapter;
import com.melveren.yongche.base.ViewHolder;
import com.melveren.yongche.model.response.ResponseFeedbackProblem;

import java.util.ArrayList;

/**
 * Package: com.melveren.yongche.adapter
 */
public class FeedbackProblemAdapter extends BaseListAdapter<ResponseFeedbackProblem> {

    /**
     * Public and defaults to 0, so the first row shows as selected until a tap or direct
     * assignment changes it.
     */
    public int selectedPosition;//选中的位置

    public FeedbackProblemAdapter(ArrayList<ResponseFeedbackProblem> items, Activity activity, int res_int) {
        super(items, activity, res_int);
    }

    @Override
    public void convert(ViewHolder viewHolder, final ResponseFeedbackProblem item, final int position) {
        ImageView img = (ImageView) viewHolder.findView(R.id.img);

        // Both branches set an image, so recycled rows never keep the pressed icon by mistake.
        if (selectedPosition == position) {
            img.setImageResource(R.drawable.feedback_icon_press);
        } else {
            img.setImageResource(R.drawable.feedback_icon_normal);
        }

        viewHolder.setText2(R.id.text, item.problem_descript);
        viewHolder.getRootView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the recharge grids, the list is redrawn on every tap, even on the row
                // that is already selected.
                selectedPosition = position;
                // 更新界面
                notifyDataSetChanged();
                // 选中
                if (itemListener != null) {
                    itemListener.transform(item);
                }
            }
        });
    }
}
