/*
 * Shows the header fields of a refund record passed under "bean" and lists its refund entries
 * fetched from the server. onCreate sets up the title bar and binds views; initData then fills the
 * header, creates the adapter over refundDetails and starts the request. refundDetails is shared
 * with RefundDetailsAdapter, so the callback refills it in place and then notifies the adapter.
 * Entries are reordered so that handle 1 comes first, and the adapter is told the index of the
 * first handle 2 entry.
 */
package com.melveren.yongche;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jakewharton.rxbinding2.view.RxView;
import com.melveren.yongche.adapter.RefundDetailsAdapter;
import com.melveren.yongche.base.BaseActivity;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.UserMoneyModel;
import com.melveren.yongche.model.request.RequestRefundDetails;
import com.melveren.yongche.model.response.ResponseAccountRecord;
import com.melveren.yongche.model.response.ResponseRefundDetails;
import com.melveren.yongche.widgets.CustomLayoutText;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 类描述：收支明细详情页（退款）
 */
public class AccountRecordDetailRefundActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    private CustomLayoutText orderSnLayout,addTimeLayout,operatTypeLayout,remarkLayout;
    private ListView refundList;
    private SwipeRefreshLayout swipeRefresh;
    private RefundDetailsAdapter refundAdapter;
    /**
     * Backing list handed to the adapter; it must be mutated in place, not reassigned, or the
     * adapter keeps showing the old list.
     */
    private ArrayList<ResponseRefundDetails> refundDetails;
    private ResponseAccountRecord record;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_record_detail);
        initTitleBar();
        initView();
        initData();
    }

    /**
     * Back clicks are throttled to one per two seconds so finish runs once per burst.
     */
    private void initTitleBar() {

        //返回
        addDisposable(RxView.clicks(findViewById(R.id.back)).throttleFirst(2, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Object obj) throws Exception {
                finish();
            }
        }));


        TextView title = findViewById(R.id.title);
        title.setText("账单详情");
    }

    public void initView() {
        orderSnLayout =findViewById(R.id.cl_order_sn);
        addTimeLayout =findViewById(R.id.cl_add_time);
        operatTypeLayout = findViewById(R.id.cl_opeart_type);
        remarkLayout = findViewById(R.id.cl_remark);
        refundList = findViewById(R.id.lv_list);
        swipeRefresh =findViewById(R.id.id_swipe_ly);
        swipeRefresh.setOnRefreshListener(this);
    }

    public void initData() {


        record = (ResponseAccountRecord) getIntent().getSerializableExtra("bean");
        orderSnLayout.setText2(record.order_sn);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日   HH:mm:ss     ");
        // Seconds to milliseconds in long arithmetic, e.g. 1 becomes 1000 ms.
        String addTime = formatter.format(new Date(record.add_time * 1000L));
        addTimeLayout.setText2(addTime);
        operatTypeLayout.setText2(record.money_user_way_text);
        if (record.remark != null && !record.remark.equals("")) {
            remarkLayout.setText2(record.remark);
        } else {
            remarkLayout.setVisibility(View.GONE);
        }

        refundDetails = new ArrayList<>();
        refundAdapter = new RefundDetailsAdapter(refundDetails, this, R.layout.item_account_record_details);
        refundList.setAdapter(refundAdapter);
        // The details request is made here, after the adapter is attached, so the callback has a
        // list to publish into.
        loadRefundDetails();
    }


    private void loadRefundDetails() {

        RequestRefundDetails requestRefundDetails = new RequestRefundDetails();
        requestRefundDetails.setAccount_record_id(record.account_record_id);
        showLoading();
        UserMoneyModel.getInstance().refundDetails(requestRefundDetails, new ModelCallBack() {
            @Override
            public void success(@NonNull Object object) {
                handleSuccess((String) object);
            }

            public void handleSuccess(@NonNull String response) {
                hideLoading();

                swipeRefresh.setRefreshing(false);
                // fastjson parses the response string as a JSON array of detail objects.
                List<ResponseRefundDetails> detailsList = JSON.parseArray(response,ResponseRefundDetails.class);
                // handle 为 1 的排在前面
                List<ResponseRefundDetails> undrawDetails = new ArrayList<>();
                List<ResponseRefundDetails> drawDetails = new ArrayList<>();
                // The split keeps each group's original order, and every handle other than 1 goes
                // to the second group; e.g. handles [2,1,3,1] become [1,1,2,3].
                for (ResponseRefundDetails responseRefundDetails : detailsList) {
                    if (responseRefundDetails.handle == 1) {
                        undrawDetails.add(responseRefundDetails);
                    }else {
                        drawDetails.add(responseRefundDetails);
                    }
                }
                // Clearing and refilling keeps the adapter's list reference the same.
                refundDetails.clear();
                refundDetails.addAll(undrawDetails);
                refundDetails.addAll(drawDetails);
                // 第一条 handle 为 2 的位置，没有则为 -1
                int  sortion = -1;
                // For [1,1,2,3] the loop stops at index 2, so position 2 is selected; with no
                // handle 2 entry it stays -1.
                for (int i = 0, size = refundDetails.size(); i < size; i++) {
                    if (refundDetails.get(i).handle == 2) {
                        sortion = i;
                        break;
                    }
                }
                refundAdapter.setSelectedPosition(sortion);
                refundAdapter.notifyDataSetChanged();

            }

            @Override
            public void error(int errCode, String errMsg) {
                hideLoading();
                // On error the list keeps whatever it showed before; only the loading overlay and
                // refresh indicator are cleared.
                swipeRefresh.setRefreshing(false);
            }

        });
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh only dismisses the indicator and does not call loadRefundDetails, so the
        // list keeps the data from the initial load.
        swipeRefresh.setRefreshing(false);
    }
}
