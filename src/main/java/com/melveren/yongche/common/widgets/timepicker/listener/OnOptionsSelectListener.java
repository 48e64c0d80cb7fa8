package com.melveren.yongche.common.widgets.timepicker.listener;

import android.view.View;

/**
 * 当条目被点击的时候，可以用该接口回调
 */

public interface OnOptionsSelectListener {
    /**
     * 确定按钮点击的回调
     *
     * @param options1 点击选中的第一个条目下标
     * @param options2 点击选中的第二个条目下标
     * @param options3 点击选中的第三个条目下标
     * @param v        自定义布局引用，可通过此获取自定义布局中控件的引用
     */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
