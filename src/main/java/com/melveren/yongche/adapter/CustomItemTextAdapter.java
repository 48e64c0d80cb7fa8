/*
 * Fills each list row with the text of a CustomItemTextBean, using the layout id that the
 * constructor hands to BaseListAdapter.
 */
package com.melveren.yongche.adapter;

import android.app.Activity;

import com.melveren.yongche.R;
import com.melveren.yongche.base.BaseListAdapter;
import com.melveren.yongche.base.ViewHolder;
import com.melveren.yongche.model.response.CustomItemTextBean;
import com.melveren.yongche.widgets.CustomLayout;

import java.util.ArrayList;

public class CustomItemTextAdapter extends BaseListAdapter<CustomItemTextBean> {

    public CustomItemTextAdapter(ArrayList<CustomItemTextBean> dataList, Activity context, int layoutId) {
        super(dataList, context, layoutId);
    }

    /**
     * Writes the bean's text into the CustomLayout found under R.id.name and hides its first
     * image, so each row shows the text with no leading image.
     */
    @Override
    public void convert(ViewHolder holder, final CustomItemTextBean bean, int position) {
        CustomLayout text = holder.findView(R.id.name);
        text.setText1(bean.getText());
        text.setImg1Gone();
    }
}
