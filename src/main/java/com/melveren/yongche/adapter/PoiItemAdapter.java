/*
 * Lists place search results, each showing its title and region. A clicked ResponseSearchHistory
 * is forwarded to a TransformCallback held in this class's own field.
 */
package com.melveren.yongche.adapter;

import android.app.Activity;
import android.view.View;

import com.melveren.yongche.R;
import com.melveren.yongche.base.BaseListAdapter;
import com.melveren.yongche.base.ViewHolder;
import com.melveren.yongche.callback.TransformCallback;
import com.melveren.yongche.model.response.ResponseSearchHistory;
import com.melveren.yongche.widgets.CustomLayout;

import java.util.ArrayList;

public class PoiItemAdapter extends BaseListAdapter<ResponseSearchHistory> {
    private TransformCallback listener;

    public TransformCallback getListener() {
        return listener;
    }

    /**
     * Stores the callback here rather than in the inherited itemListener, and the click handler in
     * convert reads only this field.
     */
    @Override
    public void setItemListener(TransformCallback listener) {
        this.listener = listener;
    }

    public PoiItemAdapter(ArrayList<ResponseSearchHistory> dataList, Activity context, int layoutId) {
        super(dataList, context, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, final ResponseSearchHistory bean, int position) {
        CustomLayout text = holder.findView(R.id.name);
        holder.findView(R.id.city).setVisibility(View.VISIBLE);
        // provinceName, cityName and adName are joined with no separator. A null part appears as
        // the text "null".
        holder.setText2(R.id.city, bean.provinceName + bean.cityName + bean.adName);
        text.setText1(bean.title);
        text.setImg1Gone();
        text.setImg2Gone();
        // With no listener set, a click does nothing.
        holder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (listener != null) {
                    listener.transform(bean);
                }
            }
        });
    }

}
