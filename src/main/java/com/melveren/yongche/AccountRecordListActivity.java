/*
 * Shows the user's account records as a paged list and opens a detail screen for the tapped
 * record. initData builds a request with page size 10 and an adapter over the records list, then
 * loadRecords fetches the page held in the page field. Pull-to-refresh resets page to 1, load-more
 * increments it, and the error path steps it back. The records list is shared with
 * AccountRecordAdapter and refilled in place. dataChang with id 0 lets another screen force a
 * reload from the first page.
 */
package com.melveren.yongche;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.melveren.yongche.adapter.AccountRecordAdapter;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.base.BaseActivity;
import com.melveren.yongche.callback.TransformCallback;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.UserMoneyModel;
import com.melveren.yongche.model.request.Get_user_account_recordRequest;
import com.melveren.yongche.model.response.Get_user_account_recordResponse;
import com.melveren.yongche.model.response.ResponseAccountRecord;
import com.melveren.yongche.widgets.XListView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * 类描述：收支明细
 */
public class AccountRecordListActivity extends BaseActivity {


    private XListView listView;
    private RelativeLayout emptyLayout;
    private ArrayList<ResponseAccountRecord> records;
    /**
     * One request object is reused for every load; only its page changes between calls.
     */
    private Get_user_account_recordRequest request;
    private AccountRecordAdapter accountAdapter;
    /**
     * 1-based page index, advanced before a load-more request and decremented if that request
     * fails.
     */
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);

        initTitleBar();
        initView();
        initData();
        initEvent();
    }

    @Override
    public Object dataChang(int id, Object object) {
        // Id 0 restarts from page 1; every id, including 0, is also passed on to the base class.
        switch (id) {
            case 0:
                page = 1;
                loadRecords();
                break;
        }
        return super.dataChang(id, object);
    }

    private void initTitleBar() {

        // Back clicks are throttled to one per two seconds so finish runs once per burst.
        addDisposable(RxView.clicks(findViewById(R.id.back)).throttleFirst(2, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object obj) throws Exception {
                finish();
            }
        }));

        TextView title = findViewById(R.id.title);
        title.setText("收支明细");
    }


    public void initView() {
        listView = findViewById(R.id.xListView);
        emptyLayout = findViewById(R.id.rel);
    }

    public void initData() {
        page = 1;
        request = new Get_user_account_recordRequest();
        request.setPagesize(10);
        records = new ArrayList<>();
        accountAdapter = new AccountRecordAdapter(records, this, R.layout.item_szmx);
        accountAdapter.setItemListener(new TransformCallback() {
            @Override
            public Object transform(Object object) {
                ResponseAccountRecord record = (ResponseAccountRecord) object;
                Intent intent;
                // Completed records of process_type 2 open the refund page with its entry list;
                // all others, including unfinished ones, open the general detail page, where a
                // pending refund can be cancelled.
                if(record.is_success==1 && record.process_type==2){
                    intent= new Intent(MainAppcation.getInstance(), AccountRecordDetailRefundActivity.class);

                } else {
                    intent = new Intent(MainAppcation.getInstance(), AccountRecordDetailActivity.class);

                }
                // The record travels as a Serializable extra under "bean", the key both detail
                // activities read.
                intent.putExtra("bean", record);
                startActivity(intent);
                return null;
            }
        });
        listView.setAdapter(accountAdapter);
        // Both gestures start enabled; load-more is switched off once a page comes back empty and
        // switched on again by a refresh.
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        loadRecords();
    }

    private void loadRecords() {
        showLoading();
        // The page field is copied into the shared request right before sending, so callers must
        // set page first.
        request.setPage(page);
        UserMoneyModel.getInstance().getUserAccountRecord(request, new ModelCallBack() {
            @Override
            public void success(Object object) {
                handleSuccess((Get_user_account_recordResponse) object);
            }

            public void handleSuccess(Get_user_account_recordResponse response) {
                hideLoading();
                // Both gesture indicators are stopped whether the call came from a refresh or a
                // load-more.
                listView.stopRefresh();
                listView.stopLoadMore();
                if (response != null) {
                    // Page 1 replaces the list and later pages append; a null response leaves the
                    // list untouched.
                    if (page == 1) {
                        records.clear();
                    }
                    if (response.list != null) {
                        records.addAll(response.list);
                    }
                    // Only a null or empty page disables load-more; a short page such as 5 of 10
                    // leaves it on, so one more request is needed to reach the end.
                    if (response.list == null || response.list.size() == 0) {
                        listView.setPullLoadEnable(false);
                    }
                    // The list is shown and the empty view hidden as soon as any record exists.
                    if (records.size() > 0) {
                        listView.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                    }
                    accountAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void error(int errCode, String errMsg) {
                hideLoading();
                listView.stopRefresh();
                listView.stopLoadMore();
                // A failed later page is asked for again on the next load-more.
                if (page > 1) {
                    page--;
                }
            }
        });
    }


    public void initEvent() {
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Refresh re-enables load-more because an earlier empty page may have disabled it.
                page = 1;
                listView.setPullLoadEnable(true);
                loadRecords();
            }

            @Override
            public void onLoadMore() {
                page++;
                loadRecords();
            }
        });
    }
}
