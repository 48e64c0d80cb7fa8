/*
 * Lists user messages and keeps a per-user mark in local storage through MainAppcation.queryData
 * and insertData on the "user_message" table. A row whose key is stored gets its title set to
 * InnerStatus.GONE. Clicking a row stores the key, applies the same change at once and passes the
 * bean to itemListener.
 */
package com.melveren.yongche.adapter;

import android.app.Activity;
import android.view.View;

import com.melveren.yongche.R;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.base.BaseListAdapter;
import com.melveren.yongche.base.ViewHolder;
import com.melveren.yongche.model.response.ResponseUserMessageListBean;
import com.melveren.yongche.tools.AppUtils;
import com.melveren.yongche.widgets.CustomTextView;

import java.util.ArrayList;

public class MyAssetAdapter extends BaseListAdapter<ResponseUserMessageListBean> {

    public MyAssetAdapter(ArrayList<ResponseUserMessageListBean> dataList, Activity context, int layoutId) {
        super(dataList, context, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, final ResponseUserMessageListBean bean, int position) {
        // The message content is passed through stripScriptAndStyle before it is shown.
        holder.setText2(R.id.title, bean.user_message_title)
                .setText2(R.id.content, AppUtils.stripScriptAndStyle(bean.user_message_content))
                .setText2(R.id.time, bean.modified_on);
        final CustomTextView title = holder.findView(R.id.title);
        // The stored key combines the message id with the current uid, so each user keeps separate
        // marks for the same message.
        if (MainAppcation.getInstance()
                .queryData("user_message", "user_message_id", bean.user_message_id + MainAppcation.getInstance().getUid())) {
            title.setVisibility(CustomTextView.InnerStatus.GONE);
        } else {
            title.setVisibility(CustomTextView.InnerStatus.VISIBLE);
        }
        View v = holder.findView(R.id.viewholder);
        // Only the first row shows the viewholder view. Both branches set it, so the result does
        // not depend on the row's earlier state.
        if (position == 0) {
            v.setVisibility(View.VISIBLE);
        } else {
            v.setVisibility(View.GONE);
        }

        holder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Storing the key before hiding the title means a later redraw through convert
                // finds the key and keeps the same state.
                MainAppcation.getInstance()
                        .insertData("user_message", "user_message_id", bean.user_message_id + MainAppcation.getInstance().getUid());
                title.setVisibility(CustomTextView.InnerStatus.GONE);
                if (itemListener != null) {
                    itemListener.transform(bean);
                }
            }
        });
    }

}
