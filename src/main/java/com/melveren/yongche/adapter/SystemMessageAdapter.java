/*
 * Lists system messages with an optional city prefix and tracks per-user marks in the
 * "system_message" table through MainAppcation.queryData and insertData. A row whose key is stored
 * gets its title set to InnerStatus.GONE. A click stores the key, applies that change at once and
 * passes the bean to itemListener.
 */
package com.melveren.yongche.adapter;

import android.app.Activity;
import android.view.View;

import com.melveren.yongche.R;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.base.BaseListAdapter;
import com.melveren.yongche.base.ViewHolder;
import com.melveren.yongche.model.response.ResponseSystemMessageListBean;
import com.melveren.yongche.tools.AppUtils;
import com.melveren.yongche.widgets.CustomTextView;

import java.util.ArrayList;

public class SystemMessageAdapter extends BaseListAdapter<ResponseSystemMessageListBean> {

    public SystemMessageAdapter(ArrayList<ResponseSystemMessageListBean> dataList, Activity context, int layoutId) {
        super(dataList, context, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, final ResponseSystemMessageListBean bean, int position) {
        // The prefix stays empty for a null or empty city_name. Otherwise the name is wrapped in
        // 【】, so "X" puts "【X】" before the title.
        String cityName = "";
        if (bean.city_name != null && !bean.city_name.equals("")) {
            cityName = "【" + bean.city_name + "】";
        }
        holder.setText2(R.id.title, cityName + bean.system_message_title)
                .setText2(R.id.content, AppUtils.stripScriptAndStyle(bean.system_message_content))
                .setText2(R.id.time, bean.modified_on);
        final CustomTextView title = holder.findView(R.id.title);
        // The key combines the message id with the current uid, so marks are kept apart per user.
        if (MainAppcation.getInstance()
                .queryData("system_message", "system_message_id", bean.system_message_id + MainAppcation.getInstance().getUid())) {
            title.setVisibility(CustomTextView.InnerStatus.GONE);
        } else {
            title.setVisibility(CustomTextView.InnerStatus.VISIBLE);
        }
        View v = holder.findView(R.id.viewholder);
        // Only the first row shows the viewholder view. Setting it in both branches keeps a reused
        // row from carrying it over.
        if (position == 0) {
            v.setVisibility(View.VISIBLE);
        } else {
            v.setVisibility(View.GONE);
        }

        holder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Storing the key before hiding the title means a later redraw through convert
                // finds it and keeps the title in the same state.
                MainAppcation.getInstance()
                        .insertData("system_message", "system_message_id", bean.system_message_id + MainAppcation.getInstance().getUid());
                title.setVisibility(CustomTextView.InnerStatus.GONE);
                if (itemListener != null) {
                    itemListener.transform(bean);
                }
            }
        });
    }

}
