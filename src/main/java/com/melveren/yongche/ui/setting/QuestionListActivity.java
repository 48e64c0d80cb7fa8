/*
 * Shows the frequently asked questions list, using cached data when present and otherwise fetching
 * from CommonModel. initData creates the list, the adapter and the request (type 0), then
 * loadCachedQuestions fills the list from the "get_question_list" cache; fetchQuestions runs only
 * when no cache exists. Pull-to-refresh sets the request type to 1 and fetches again. A version
 * number stored under "question_version_number/v26/" is sent with each request, overwritten from
 * each cache read or response, and reset to 0 whenever no questions are held.
 */
package com.melveren.yongche.ui.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.jakewharton.rxbinding2.view.RxView;
import com.melveren.yongche.R;
import com.melveren.yongche.adapter.QuestionListAdapter;
import com.melveren.yongche.base.BaseActivity;
import com.melveren.yongche.model.CommonModel;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.cache.DataCache;
import com.melveren.yongche.model.request.Get_question_listRequest;
import com.melveren.yongche.model.response.BaseListResponse;
import com.melveren.yongche.model.response.ResponseQuestionListBean;
import com.melveren.yongche.tools.PreferenceHelper;
import com.melveren.yongche.widgets.XListView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class QuestionListActivity extends BaseActivity{
    private XListView listView;
    private Get_question_listRequest requestParams;
    /**
     * The same list object is handed to the adapter in initData. Both the cache path and the
     * network path clear and refill it, and each change is followed by notifyDataSetChanged.
     */
    private ArrayList<ResponseQuestionListBean> questions;
    private QuestionListAdapter questionAdapter;
    /**
     * Shown in place of the list when there are no questions to display.
     */
    private RelativeLayout emptyLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_list);
        bindBackButton();
        initView();
        initData();
        initEvent();
    }

    private void bindBackButton() {
        addDisposable(RxView.clicks(findViewById(R.id.back))
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        finish();
                    }
                }));

        ((TextView)findViewById(R.id.title)).setText("常见问题");
    }

    public void initView(){
        listView = (XListView) findViewById(R.id.xListView);
        emptyLayout= (RelativeLayout) findViewById(R.id.rel);
    }

    public void initData(){
        questions = new ArrayList<>();
        questionAdapter = new QuestionListAdapter(questions,this,R.layout.item_question_list);
        listView.setAdapter(questionAdapter);
        listView.setPullRefreshEnable(true);
        // Load-more is turned off, and onLoadMore below only stops the indicators.
        listView.setPullLoadEnable(false);
        requestParams = new Get_question_listRequest();
        // Type 0 is used for the first load. A pull refresh switches it to 1, and it stays 1 for
        // every later request.
        requestParams.setType(0);
        if (!loadCachedQuestions()){
            fetchQuestions();
        }

    }

    // Shows the cached question list; returns true if a cache was found
    private boolean loadCachedQuestions() {
        boolean needsRefresh = false;
        String cachedData = DataCache.getCache("get_question_list");
        if (!TextUtils.isEmpty(cachedData)) {
            // Stops any refresh or load-more indicator before the cached content is shown.
            listView.stopRefresh();
            listView.stopLoadMore();
            BaseListResponse<ResponseQuestionListBean> baseBean = JSON
                    .parseObject(cachedData,
                            new TypeReference<BaseListResponse<ResponseQuestionListBean>>() {
                            });
            // The cached version number is saved first; it is overwritten with 0 further down if
            // the cache holds no questions.
            PreferenceHelper.saveInt("question_version_number/v26/",
                    baseBean.question_version_number);
            if (baseBean.list != null && baseBean.list.size() != 0) {
                questions.clear();
                emptyLayout.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
            if (baseBean.list != null) {
                questions.addAll(baseBean.list);
            }

            // For example, a cache whose list is null shows the empty layout and resets the
            // version to 0, yet the method still returns true, so no network fetch follows.
            if (questions.size() == 0) {
                PreferenceHelper.saveInt("question_version_number/v26/", 0);
            }

            questionAdapter.notifyDataSetChanged();
            needsRefresh = true;
        } else {
            // With no cache, version 0 is stored, and the fetchQuestions call that follows sends
            // 0.
            PreferenceHelper.saveInt("question_version_number/v26/", 0);
        }
        return needsRefresh;
    }

    private void fetchQuestions() {
        // Sends the version saved by the cache path or by the previous response.
        requestParams.setQuestion_version_number(PreferenceHelper
                .getInt("question_version_number/v26/"));
        CommonModel.getInstance().getQuestionList(requestParams, new ModelCallBack(){

            @Override
            public void error(int code, String msg) {
                listView.stopRefresh();
                listView.stopLoadMore();
            }

            @Override
            public void success(Object object) {
                BaseListResponse<ResponseQuestionListBean> res = (BaseListResponse<ResponseQuestionListBean>)object;
                handleResponse(res);
            }

            public void handleResponse(BaseListResponse<ResponseQuestionListBean> response){
                // Runs on every successful response, so the pull-refresh indicator always stops
                // here or in error.
                listView.stopRefresh();
                listView.stopLoadMore();
                PreferenceHelper.saveInt("question_version_number/v26/",
                        response.question_version_number);
                // A non-empty response replaces the current questions. An empty or null response
                // keeps what is shown and switches to the empty layout only if nothing was shown
                // before. For example, a refresh that returns an empty list while five cached
                // questions are displayed leaves all five visible.
                if (response.list != null && response.list.size() != 0) {
                    questions.clear();
                    emptyLayout.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                } else if (questions.size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
                if (response.list != null) {
                    questions.addAll(response.list);
                }

                // The stored version drops back to 0 whenever the list ends up empty, even if the
                // response carried another number.
                if (questions.size() == 0) {
                    PreferenceHelper.saveInt("question_version_number/v26/", 0);
                }
                questionAdapter.notifyDataSetChanged();
            }

        });
    }


    public void initEvent(){
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Once set by the first refresh, type 1 stays in requestParams for every later
                // fetch.
                requestParams.setType(1);
                fetchQuestions();
            }

            @Override
            public void onLoadMore() {
                listView.stopRefresh();
                listView.stopLoadMore();
            }
        });
    }

}
