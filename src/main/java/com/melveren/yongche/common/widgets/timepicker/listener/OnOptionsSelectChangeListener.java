package com.melveren.yongche.common.widgets.timepicker.listener;

/**
 * 当条目被选择
 */
public interface OnOptionsSelectChangeListener {
    /**
     * 当任何一个条目的选择发生改变的时候，同步回调该方法
     *
     * @param options1 点击选中的第一个条目下标
     * @param options2 点击选中的第二个条目下标
     * @param options3 点击选中的第三个条目下标
     */
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
