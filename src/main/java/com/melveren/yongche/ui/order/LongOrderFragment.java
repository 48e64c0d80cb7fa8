/*
 * Lists the user's rent orders in a RecyclerView whose adapter shares the fragment's orders list,
 * so a reload only refills that list and notifies the adapter. A load runs each time the fragment
 * becomes visible: on resume while it is not hidden, or when it is shown again after being hidden.
 * Each reply replaces the whole list, and a tap on a row opens the order screen with that order's
 * sn.
 */
package com.melveren.yongche.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melveren.yongche.R;
import com.melveren.yongche.callback.ChildClickListener;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.SLRentModel;
import com.melveren.yongche.model.request.SLRentOrderListRequest;
import com.melveren.yongche.model.response.SLRentOrderList;
import com.melveren.yongche.tools.AppUtils2;
import com.melveren.yongche.ui.order.adapter.LongOrderAdapter;
import com.melveren.yongche.ui.slrent.SLRentOrderActivity;

import java.util.ArrayList;

/**
 * The 长时 tab of the orders: the user's short and long rent orders; a tap opens the order.
 */
public class LongOrderFragment extends Fragment implements ChildClickListener {

    public static final String TAG = "LongOrderFragment";

    /**
     * Owned by the fragment and handed to the adapter by reference; load changes it only through
     * clear and addAll, followed by a notify.
     */
    private final ArrayList<SLRentOrderList.OrderIntro> orders = new ArrayList<>();
    private LongOrderAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_long_order, container, false);
        adapter = new LongOrderAdapter(getContext(), orders);
        adapter.setChildClickListener(this);
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden tab also gets onResume; it loads later through onHiddenChanged instead.
        if (!isHidden()) {
            load();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            load();
        }
    }

    private void load() {
        // The same request is sent every time, so each visit fetches the list from scratch.
        SLRentModel.getInstance().orderList(new SLRentOrderListRequest(1, 20, 0), new ModelCallBack<SLRentOrderList>() {
            @Override
            public void success(SLRentOrderList list) {
                // Cleared before the null check, so a null reply or one without records shows an
                // empty list, not stale rows.
                orders.clear();
                if (list != null && list.getRecords() != null) {
                    orders.addAll(list.getRecords());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void error(int code, String msg) {
                AppUtils2.showToast(msg);
            }
        });
    }

    @Override
    public void onChildClick(RecyclerView parent, View v, int position) {
        // Negative positions are ignored; any other position is used as an index into orders.
        if (position >= 0) {
            Intent intent = new Intent(getContext(), SLRentOrderActivity.class);
            intent.putExtra(SLRentOrderActivity.INTENT_ORDER_SN, orders.get(position).getSn());
            startActivity(intent);
        }
    }
}
