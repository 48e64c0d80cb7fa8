/*
 * Shows the personal message tab as a pull-to-refresh list, in the same way as the activity tab
 * but with the user message keys and ids. fetchData copies the server's user version id into the
 * client copy, draws any cached list, resets the stored max id to 0 and requests fresh data.
 * Cached and network responses share one merge: type 1 replaces the list, type 0 appends, and the
 * first and last ids become the max and min keys for later pulls. initViews calls fetchData itself
 * once the views are bound, and every item tap opens MyAssetDetailsActivity.
 */
package com.melveren.yongche.ui.message;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.melveren.yongche.R;
import com.melveren.yongche.adapter.MyAssetAdapter;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.app.AppConstants;
import com.melveren.yongche.base.BaseFragment;
import com.melveren.yongche.callback.TransformCallback;
import com.melveren.yongche.model.MessageModel;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.cache.DataCache;
import com.melveren.yongche.model.request.Get_user_message_listRequest;
import com.melveren.yongche.model.response.BaseListResponse;
import com.melveren.yongche.model.response.MessageVersionInfo;
import com.melveren.yongche.model.response.ResponseUserMessageListBean;
import com.melveren.yongche.tools.PreferenceHelper;
import com.melveren.yongche.widgets.XListView;

import java.util.ArrayList;

public class MessagePersonalFragment extends BaseFragment {

    private XListView listView;
    private ArrayList<ResponseUserMessageListBean> items;
    private MyAssetAdapter adapter;
    private Get_user_message_listRequest request;
    private RelativeLayout emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_activity;
    }

    /**
     * Optional tab callback. fetchData reports tab index 2 to it and skips it when null.
     */
    MessageActivity.RefreshListener listener;

    public void setTabListener(MessageActivity.RefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void initViews() {
        listView = (XListView) findViewById(R.id.xListView);
        emptyView = (RelativeLayout) findViewById(R.id.rel);
        // Calling fetchData here guarantees listView and emptyView are bound before fetchData uses
        // them.
        fetchData();
    }

    @Override
    public void fetchData() {

        // A missing client copy starts as a new object. It is saved back only when a server copy
        // exists to supply the user version id.
        MessageVersionInfo messageclient = (MessageVersionInfo) PreferenceHelper.getObject(AppConstants.MESSAGE_CLIENT_NAME);
        MessageVersionInfo messageServer = (MessageVersionInfo) PreferenceHelper.getObject(AppConstants.MESSAGE_SERVER_NAME);
        if (messageclient == null) {
            messageclient = new MessageVersionInfo();
        }
        if (messageServer != null) {
            messageclient.setUserVersionId(messageServer.getUserVersionId());
            PreferenceHelper.saveValue(AppConstants.MESSAGE_CLIENT_NAME, messageclient);
        }
        request = new Get_user_message_listRequest();
        // The request starts as a type-1 refresh. The id is replaced with 0 before the first
        // network call.
        int max_user_message__ID_KEY = PreferenceHelper.getInt(AppConstants.MAX_USER_MESSAGE_ID_KEY);
        request.setUser_message_id(max_user_message__ID_KEY);
        request.setType(1);
        items = new ArrayList<ResponseUserMessageListBean>();
        adapter = new MyAssetAdapter(items, getActivity(), R.layout.item_systemmessage);
        listView.setAdapter(adapter);
        // The tap handler always opens the asset detail screen, passing user_message_id as the
        // "id" extra, and it returns null.
        adapter.setItemListener(new TransformCallback() {
            @Override
            public Object transform(Object t) {
                ResponseUserMessageListBean mmbean = (ResponseUserMessageListBean) t;
                Intent intent = new Intent(MainAppcation.getInstance(), MyAssetDetailsActivity.class);
                intent.putExtra("id", mmbean.user_message_id);
                startActivity(intent);
                return null;
            }
        });
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        if (listener != null) {
            listener.onDataChanged(2);
        }
        String str = DataCache.getCache("message_user_list");
        // TextUtils.isEmpty treats both null and "" as no cache, so the cached block is skipped on
        // a first run.
        if (!TextUtils.isEmpty(str)) {
            listView.stopRefresh();
            listView.stopLoadMore();
            BaseListResponse<ResponseUserMessageListBean> response = JSON.parseObject(str, new TypeReference<BaseListResponse<ResponseUserMessageListBean>>() {
            });
            // A null or empty list leaves items unchanged. Example: cached ids "30","28","21" with
            // a stored max of 25 give max 30 and min 21, taking the first item as newest and the
            // last as oldest.
            if (response.list != null && response.list.size() > 0) {
                if (request.getType() == 1) {
                    items.clear();
                }
                items.addAll(response.list);
                if (PreferenceHelper.getInt(AppConstants.MAX_USER_MESSAGE_ID_KEY) < Integer.parseInt(items.get(0).user_message_id)) {
                    PreferenceHelper.saveValue(AppConstants.MAX_USER_MESSAGE_ID_KEY, Integer.valueOf(Integer.parseInt(items.get(0).user_message_id)));
                }
                PreferenceHelper.saveValue(AppConstants.MIN_USER_MESSAGE_ID_KEY, Integer.valueOf(Integer.parseInt(items.get(items.size() - 1).user_message_id)));
            }

            // Exactly one of the empty view and the list is shown, chosen by items after the
            // merge.
            if (items.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);

            }
            adapter.notifyDataSetChanged();
        }

        // The stored max and the request id both drop to 0, so the first network item with a
        // positive id is saved as the new max in handleResponse.
        PreferenceHelper.saveValue(AppConstants.MAX_USER_MESSAGE_ID_KEY, Integer.valueOf(0));
        request.setUser_message_id(0);//最大或者最小消息id  最后必须是0
        showLoadingView();
    }

    //请求个人消息列表并刷新界面
    private void showLoadingView() {
        // Uses whatever type and id fetchData or the XListView listeners last set on the shared
        // request.
        MessageModel.getInstance().getUserMessageList(request, new ModelCallBack() {
            @Override
            public void success(Object data) {
                BaseListResponse<ResponseUserMessageListBean> response = (BaseListResponse<ResponseUserMessageListBean>) data;
                handleResponse(response);
            }

            @Override
            public void error(int errorCode, String errorMsg) {
                listView.stopRefresh();
                listView.stopLoadMore();
            }

            // Repeats the cached-path merge. A refresh that returns no entries keeps the existing
            // rows, because clearing happens only inside the non-empty branch.
            public void handleResponse(BaseListResponse<ResponseUserMessageListBean> response) {
                listView.stopRefresh();
                listView.stopLoadMore();
                if (response.list != null && response.list.size() > 0) {
                    if (request.getType() == 1) {
                        items.clear();
                    }
                    items.addAll(response.list);
                    if (PreferenceHelper.getInt(AppConstants.MAX_USER_MESSAGE_ID_KEY) < Integer.parseInt(items.get(0).user_message_id)) {
                        PreferenceHelper.saveValue(AppConstants.MAX_USER_MESSAGE_ID_KEY, Integer.valueOf(Integer.parseInt(items.get(0).user_message_id)));
                    }
                    PreferenceHelper.saveValue(AppConstants.MIN_USER_MESSAGE_ID_KEY, Integer.valueOf(Integer.parseInt(items.get(items.size() - 1).user_message_id)));
                }

                if (items.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);

                }
                adapter.notifyDataSetChanged();
            }
        });


    }

    @Override
    public void setListeners() {
        // Refresh sends type 1 from the stored max id, and load-more sends type 0 from the stored
        // min id. Example: with ids 30..21 loaded, load-more asks from 21.
        listView.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                request.setUser_message_id(PreferenceHelper.getInt(AppConstants.MAX_USER_MESSAGE_ID_KEY));
                request.setType(1);
                showLoadingView();
            }

            @Override
            public void onLoadMore() {
                request.setUser_message_id(PreferenceHelper.getInt(AppConstants.MIN_USER_MESSAGE_ID_KEY));
                request.setType(0);
                showLoadingView();
            }
        });
    }


}
