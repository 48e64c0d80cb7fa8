/*
 * Shows questions as an accordion in which at most one row is expanded to show its content.
 * selectedPosition holds the open row's index, or -1 for none. Each click on a row's R.id.rel view
 * updates it and redraws the whole list.
 */
package com.melveren.yongche.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.melveren.yongche.R;
import com.melveren.yongche.base.BaseListAdapter;
import com.melveren.yongche.base.ViewHolder;
import com.melveren.yongche.model.response.ResponseQuestionListBean;

import java.util.ArrayList;

public class QuestionListAdapter extends BaseListAdapter<ResponseQuestionListBean> {
    public QuestionListAdapter(ArrayList<ResponseQuestionListBean> dataList, Activity context, int layoutId) {
        super(dataList, context, layoutId);
    }

    /**
     * Index of the expanded row; -1 means every row is collapsed.
     */
    private int selectedPosition = -1;

    @Override
    public void convert(ViewHolder holder, final ResponseQuestionListBean bean, final int position) {
        holder.setText2(R.id.title, bean.question_title).setText2(R.id.content, bean.question_content);
        ImageView img = holder.findView(R.id.img);
        // Both branches set the icon and the visibility of both views, so a reused row drops any
        // earlier expansion.
        if (selectedPosition == position) {
            holder.findView(R.id.view)
                    .setVisibility(View.VISIBLE);
            holder.findView(R.id.content)
                    .setVisibility(View.VISIBLE);
            img.setImageResource(R.drawable.personal_back_icon2);
        } else {
            img.setImageResource(R.drawable.personal_back_icon_1);
            holder.findView(R.id.view)
                    .setVisibility(View.GONE);
            holder.findView(R.id.content)
                    .setVisibility(View.GONE);

        }

        holder.findView(R.id.rel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Clicking the open row closes it, and clicking another row opens that row and
                // closes the old one. For example, with row 2 open, clicking 2 gives -1, and
                // clicking 4 instead gives 4.
                if (selectedPosition == position) {
                    selectedPosition = -1;
                } else {
                    selectedPosition = position;
                }
                notifyDataSetChanged();
            }
        });
    }
}
