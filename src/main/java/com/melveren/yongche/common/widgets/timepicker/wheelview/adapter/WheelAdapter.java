package com.melveren.yongche.common.widgets.timepicker.wheelview.adapter;

/**
 * Wheel adapter.
 */
public interface WheelAdapter<T> {

    /**
     * 获取item数量
     *
     * @return the items count
     */
    int getItemsCount();

    /**
     * 获取指定索引的item
     *
     * @param index the item index
     * @return the item
     */
    T getItem(int index);

    /**
     * 获取指定对象在列表的位置
     */
    int indexOf(T object);
}
