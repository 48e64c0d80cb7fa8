/*
 * Lists suggested cities by name and hands a clicked SuggestionCity to a TransformCallback kept in
 * this class's own field.
 */
package com.melveren.yongche.adapter;

import android.app.Activity;
import android.view.View;

import com.amap.api.services.core.SuggestionCity;
import com.melveren.yongche.R;
import com.melveren.yongche.base.BaseListAdapter;
import com.melveren.yongche.base.ViewHolder;
import com.melveren.yongche.callback.TransformCallback;
import com.melveren.yongche.widgets.CustomLayout;

import java.util.ArrayList;

public class SuggestionCityAdapter extends BaseListAdapter<SuggestionCity> {
    private TransformCallback listener;

    public SuggestionCityAdapter(ArrayList<SuggestionCity> dataList, Activity context, int layoutId) {
        super(dataList, context, layoutId);
    }

    public TransformCallback getListener() {
        return listener;
    }

    /**
     * Overrides the base setter so the callback lands in this field, which is the one the click
     * handler reads.
     */
    @Override
    public void setItemListener(TransformCallback listener) {
        this.listener = listener;
    }

    @Override
    public void convert(ViewHolder holder, final SuggestionCity bean, int position) {
        CustomLayout text = holder.findView(R.id.name);
        // The city line is set GONE in every row, leaving only the name in the CustomLayout with
        // both of its images hidden.
        holder.findView(R.id.city).setVisibility(View.GONE);
        text.setText1(bean.getCityName());
        text.setImg1Gone();
        text.setImg2Gone();
        holder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // A click with no listener set does nothing.
                if (listener != null) {
                    listener.transform(bean);
                }
            }
        });
    }

}
