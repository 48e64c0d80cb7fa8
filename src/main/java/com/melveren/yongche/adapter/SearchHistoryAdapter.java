/*
 * Binds nothing per row: convert has an empty body, so each ResponseSearchHistory row shows only
 * what the layout given to the constructor holds.
 */
package com.melveren.yongche.adapter;

import android.app.Activity;

import com.melveren.yongche.base.BaseListAdapter;
import com.melveren.yongche.base.ViewHolder;
import com.melveren.yongche.model.response.ResponseSearchHistory;

import java.util.ArrayList;

public class SearchHistoryAdapter extends BaseListAdapter<ResponseSearchHistory> {

    public SearchHistoryAdapter(ArrayList<ResponseSearchHistory> dataList, Activity context, int layoutId) {
        super(dataList, context, layoutId);
    }

    /**
     * The empty override still satisfies BaseListAdapter, leaving rows unbound and with no click
     * handling.
     */
    @Override
    public void convert(ViewHolder holder, final ResponseSearchHistory bean, int position) {
        // 搜索历史不做操作
    }
}
