/*
 * Shows a fixed list of banks handed in by the caller and returns the one the user taps. The
 * caller puts a ResponseBankListBean under the "bean" extra; initData copies its list into
 * bankList, which backs the adapter. A tap sends the chosen item back under the same "bean" key
 * with result code 6 and closes the screen. initView must run before initData, because initData
 * binds the adapter to listView.
 */
package com.melveren.yongche;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.melveren.yongche.adapter.CustomItemTextAdapter;
import com.melveren.yongche.base.BaseActivity;
import com.melveren.yongche.model.response.CustomItemTextBean;
import com.melveren.yongche.model.response.ResponseBankListBean;
import com.melveren.yongche.widgets.XListView;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * 选择银行卡
 */
public class BankSelectActivity extends BaseActivity {
    private XListView listView;
    private ArrayList<CustomItemTextBean> bankList;
    private ResponseBankListBean bankListBean;
    private CustomItemTextAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        initTitleBar();
        initView();
        initData();
        initEvent();
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        addDisposable(RxView.clicks(findViewById(R.id.back)).throttleFirst(2, TimeUnit.SECONDS).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {
                finish();
            }
        }));
        ((TextView) findViewById(R.id.title)).setText("选择银行");
    }

    public void initView() {
        listView = (XListView) findViewById(R.id.xListView);
    }

    public void initData() {
        // The launching intent must carry a ResponseBankListBean under "bean". If it is missing,
        // the next step throws when it reads its list.
        bankListBean = (ResponseBankListBean) getIntent().getSerializableExtra("bean");

        // The rows are copied into a list owned by this activity, so later taps index the same
        // data the adapter shows.
        bankList = new ArrayList<>();
        bankList.addAll(bankListBean.list);

        adapter = new CustomItemTextAdapter(bankList, BankSelectActivity.this, R.layout.item_listactivity);
        listView.setAdapter(adapter);
        // Pull-to-refresh and load-more are both turned off because the list comes whole from the
        // intent and is never fetched again.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
    }

    public void initEvent() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = getIntent();
                // The click position is offset by one from the data index. Position 1 picks
                // bankList index 0, so position 0 would give index -1.
                intent.putExtra("bean", (Serializable) bankList.get(position - 1));
                // The launching intent is reused, so "bean" now holds a CustomItemTextBean rather
                // than the list bean. The caller must check for result code 6.
                setResult(6, intent);
                finish();
            }
        });
    }
}
