/*
 * Holds the list of cluster items by reference, so the getter returns that same list and receivers
 * share it with the sender.
 */
package com.melveren.yongche.message;

import com.melveren.yongche.map.cluster.ClusterItem;

import java.util.ArrayList;

/**
 * 功能描述：发送短租选中点
 */
public class ShortRentEvent {

    private ArrayList<ClusterItem> mList;

    public ShortRentEvent(ArrayList<ClusterItem> list) {
        mList = list;
    }

    public ArrayList<ClusterItem> getList() {
        return mList;
    }

    public void setList(ArrayList<ClusterItem> list) {
        mList = list;
    }
}
