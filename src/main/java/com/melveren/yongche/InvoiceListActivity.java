/*
 * Pages through the user's invoice records, 20 per request, into an XListView with pull-to-refresh
 * and load-more. The first load and both gestures go through loadRecords, which sends the current
 * pageNumber. Its callback clears the list on page 1, appends pages that the server reports as
 * existing, and turns off load-more on the last or an empty page. A failed load steps pageNumber
 * back, and the empty placeholder is hidden once any record has loaded.
 */
package com.melveren.yongche;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.melveren.yongche.adapter.InvoiceListAdapter;
import com.melveren.yongche.base.BaseActivity;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.UserMoneyModel;
import com.melveren.yongche.model.request.Get_user_invoice_record_listRequsest;
import com.melveren.yongche.model.response.Get_user_invoice_record_listResponse;
import com.melveren.yongche.widgets.XListView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class InvoiceListActivity extends BaseActivity implements View.OnClickListener {
    private int pageNumber;
    private RelativeLayout emptyLayout;
    private XListView listView;
    private Get_user_invoice_record_listRequsest listRequest;
    /**
     * Handed to the adapter; the callback changes it in place and then calls notifyDataSetChanged.
     */
    private ArrayList<Get_user_invoice_record_listResponse.T> records;
    private InvoiceListAdapter recordAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoicelist);
        setupTitleBar();
        initView();
    }

    public void initView() {
        this.listView = (XListView) findViewById(R.id.xListView);
        this.emptyLayout = (RelativeLayout) findViewById(R.id.rel);
        // Pages are 1-based. pageNumber holds the page being requested or last loaded.
        this.pageNumber = 1;
        this.listRequest = new Get_user_invoice_record_listRequsest();
        // The page size is set once; only the page number changes between requests.
        this.listRequest.setPagesize(20);
        this.records = new ArrayList<>();
        this.recordAdapter = new InvoiceListAdapter(this.records, this, R.layout.item_invoice);
        this.listView.setAdapter(this.recordAdapter);
        this.listView.setPullRefreshEnable(true);
        this.listView.setPullLoadEnable(true);
        this.listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and turns load-more back on, since reaching a last
                // page earlier may have turned it off.
                InvoiceListActivity.this.pageNumber = 1;
                InvoiceListActivity.this.listView.setPullLoadEnable(true);
                InvoiceListActivity.this.loadRecords();
            }

            @Override
            public void onLoadMore() {
                // Asks for the next page; the error callback undoes this step if the request
                // fails.
                InvoiceListActivity.this.pageNumber++;
                InvoiceListActivity.this.loadRecords();
            }
        });
        loadRecords();
    }

    private void setupTitleBar() {
        addDisposable(RxView.clicks(findViewById(R.id.back)).throttleFirst(2L, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        InvoiceListActivity.this.finish();
                    }
                }));
        ((TextView) findViewById(R.id.title)).setText("历史记录");
    }

    private void loadRecords() {
        // Copies the current page into the reused request right before it is sent.
        this.listRequest.setPage(this.pageNumber);
        showLoading();
        UserMoneyModel.getInstance().getUserInvoiceRecordList(this.listRequest, new ModelCallBack<Get_user_invoice_record_listResponse>() {
            @Override
            public void success(Get_user_invoice_record_listResponse response) {
                handleRecords(response);
            }

            public void handleRecords(Get_user_invoice_record_listResponse response) {
                InvoiceListActivity.this.hideLoading();
                // Both pull indicators are stopped, whichever gesture started the load.
                InvoiceListActivity.this.listView.stopRefresh();
                InvoiceListActivity.this.listView.stopLoadMore();
                // Page 1 replaces the list, so a refresh does not duplicate records.
                if (InvoiceListActivity.this.pageNumber == 1) {
                    InvoiceListActivity.this.records.clear();
                }
                // Records are appended only while the page is within pageTotal; with a pageTotal
                // of 3, page 4 adds nothing.
                if (response.pageTotal >= InvoiceListActivity.this.pageNumber) {
                    InvoiceListActivity.this.records.addAll(response.list);
                }
                // Load-more turns off on an empty page or on the last page; with a pageTotal of 3,
                // page 3 turns it off and page 2 does not.
                if (response.list == null || response.list.size() == 0 || response.pageTotal <= InvoiceListActivity.this.pageNumber) {
                    InvoiceListActivity.this.listView.setPullLoadEnable(false);
                }
                // The list replaces the empty placeholder once any record exists, and nothing here
                // switches back.
                if (InvoiceListActivity.this.records.size() > 0) {
                    InvoiceListActivity.this.listView.setVisibility(View.VISIBLE);
                    InvoiceListActivity.this.emptyLayout.setVisibility(View.GONE);
                }
                // Notified on every success, so both clears and appends reach the list.
                InvoiceListActivity.this.recordAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(int code, String err) {
                InvoiceListActivity.this.hideLoading();
                InvoiceListActivity.this.listView.stopRefresh();
                InvoiceListActivity.this.listView.stopLoadMore();
                // A failed load-more steps back so the same page is requested again next time.
                if (InvoiceListActivity.this.pageNumber > 1) {
                    InvoiceListActivity.this.pageNumber--;
                }
            }
        });
    }

    private static JoinPoint.StaticPart onClickJoinPoint;

    static {
        initJoinPoints();
    }

    // Join point used by the click tracking aspect
    private static void initJoinPoints() {
        Factory factory = new Factory("InvoiceListActivity.java", InvoiceListActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.melveren.yongche.InvoiceListActivity", "android.view.View", "v", "", "void"), 174);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            try {
                switch (v.getId()) {
                    case R.id.back:
                        finish();
                        return;
                }
            } finally {
                // Reported to the aspect after the switch, whether or not a case matched.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets checked throwables escape onClick without being wrapped.
        throw (T) thrown;
    }
}
