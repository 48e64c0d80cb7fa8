/*
 * Shows the activity message tab as a pull-to-refresh list. fetchData copies the server's activity
 * version id into the client copy, builds the request and adapter, shows any cached list at once,
 * then resets the stored max id to 0 and asks the network for fresh data. Cached and network
 * responses go through the same merge: type 1 replaces the list, type 0 appends, and the first and
 * last item ids are saved as the max and min keys that later refresh and load-more requests start
 * from. initViews must run before fetchData and setListeners, because both use listView.
 */
package com.melveren.yongche.ui.message;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.melveren.yongche.R;
import com.melveren.yongche.adapter.ActivityListAdapter;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.app.AppConstants;
import com.melveren.yongche.base.BaseFragment;
import com.melveren.yongche.callback.TransformCallback;
import com.melveren.yongche.model.MessageModel;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.cache.DataCache;
import com.melveren.yongche.model.request.Get_activity_listRequest;
import com.melveren.yongche.model.response.BaseListResponse;
import com.melveren.yongche.model.response.Get_activity_listResponse;
import com.melveren.yongche.model.response.MessageVersionInfo;
import com.melveren.yongche.tools.PreferenceHelper;
import com.melveren.yongche.widgets.ActivityTipDialog;
import com.melveren.yongche.widgets.XListView;

import java.util.ArrayList;

public class MessageActivityFragment extends BaseFragment {

    private XListView listView;
    private Get_activity_listRequest request;
    private ArrayList<Get_activity_listResponse> items;
    private ActivityListAdapter adapter;
    private RelativeLayout emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_activity;
    }

    /**
     * Optional tab callback. fetchData reports tab index 1 to it before the cached list is drawn,
     * and skips it when null, so setTabListener has to be called before fetchData for the report
     * to arrive.
     */
    MessageActivity.RefreshListener listener;

    public void setTabListener(MessageActivity.RefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void initViews() {
        listView = (XListView) findViewById(R.id.xListView);
        emptyView = (RelativeLayout) findViewById(R.id.rel);
    }

    @Override
    public void fetchData() {

        // A missing client copy is replaced by a new object. Only when a server copy exists is its
        // activity version id copied over and the client copy saved back, so with no server copy
        // nothing is written.
        MessageVersionInfo messageclient = (MessageVersionInfo) PreferenceHelper.getObject(AppConstants.MESSAGE_CLIENT_NAME);
        MessageVersionInfo messageServer = (MessageVersionInfo) PreferenceHelper.getObject(AppConstants.MESSAGE_SERVER_NAME);
        if (messageclient == null) {
            messageclient = new MessageVersionInfo();
        }
        if (messageServer != null) {
            messageclient.setActivityVersionId(messageServer.getActivityVersionId());
            PreferenceHelper.saveValue(AppConstants.MESSAGE_CLIENT_NAME, messageclient);
        }
        request = new Get_activity_listRequest();
        items = new ArrayList<Get_activity_listResponse>();
        adapter = new ActivityListAdapter(items, getActivity(),
                R.layout.item_message_activity);
        // Item tap handler: from 1 opens ActivityListDetailsActivity with activity_id as the "id"
        // extra, from 2 shows ActivityTipDialog, and any other value does nothing. The return
        // value is always null.
        TransformCallback callback = new TransformCallback() {
            @Override
            public Object transform(Object t) {
                Get_activity_listResponse response = (Get_activity_listResponse) t;
                switch (response.from) {
                    case 1: {
                        Intent intent = new Intent(MainAppcation.getInstance(), ActivityListDetailsActivity.class);
                        intent.putExtra("id", response.activity_id);
                        startActivity(intent);
                    }
                    break;
                    case 2:
                        new ActivityTipDialog(getActivity()).show();
                        break;
                    default:
                        break;
                }
                return null;
            }
        };
        adapter.setItemListener(callback);
        listView.setAdapter(adapter);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        request.setActivity_id(PreferenceHelper.getInt(AppConstants.MAX_ACTIVITY_ID_KEY));
        request.setType(1);//0上拉加载更多  ；1 下拉刷新
        // Tab index 1 identifies this tab to the host.
        if (listener != null) {
            listener.onDataChanged(1);
        }
        // An absent or empty cache skips straight to the network request. Otherwise the
        // TypeReference makes fastjson build the list elements as Get_activity_listResponse rather
        // than generic maps.
        String str = DataCache.getCache("message_activity_list");
        if (str != null && !str.equals("")) {
            BaseListResponse<Get_activity_listResponse> response = JSON.parseObject(str, new TypeReference<BaseListResponse<Get_activity_listResponse>>() {
            });
            listView.stopRefresh();
            listView.stopLoadMore();
            // A null or empty list leaves items as they were. Type 1 clears the list before
            // adding, and type 0 appends.
            if (response.list != null && response.list.size() > 0) {
                if (request.getType() == 1) {
                    items.clear();
                }
                items.addAll(response.list);
                // The first item is treated as the newest and the last as the oldest. Example: ids
                // "57","56","52" with a stored max of 50 give max 57, and min is set to 52. Min is
                // overwritten every time, even on refresh.
                if (PreferenceHelper.getInt(AppConstants.MAX_ACTIVITY_ID_KEY) < Integer.parseInt(items.get(0).activity_id)) {
                    PreferenceHelper.saveValue(AppConstants.MAX_ACTIVITY_ID_KEY, Integer.valueOf(Integer.parseInt(items.get(0).activity_id)));
                }
                PreferenceHelper.saveValue(AppConstants.MIN_ACTIVITY_ID_KEY, Integer.valueOf(Integer.parseInt(items.get(items.size() - 1).activity_id)));
            }

            // Exactly one of the empty view and the list is visible, chosen by whether items holds
            // anything after the merge.
            if (items.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);

            }

            adapter.notifyDataSetChanged();
        }

        // After the cache is shown, the stored max goes back to 0 and the request id follows it.
        // As a result, the first item of the network response beats the comparison in
        // handleResponse whenever its id is positive.
        PreferenceHelper.saveValue(AppConstants.MAX_ACTIVITY_ID_KEY, Integer.valueOf(0));
        request.setActivity_id(PreferenceHelper.getInt(AppConstants.MAX_ACTIVITY_ID_KEY));//最大或者最小活动id  最后必须是0
        showLoadingView();
    }

    //请求活动列表并刷新界面
    private void showLoadingView() {
        // Sends the request exactly as it is configured. fetchData or the XListView listeners must
        // set type and id before each call.
        MessageModel.getInstance().getActivityList(request, new ModelCallBack() {
            @Override
            public void success(Object data) {
                BaseListResponse<Get_activity_listResponse> response = (BaseListResponse<Get_activity_listResponse>) data;
                handleResponse(response);
            }

            @Override
            public void error(int errorCode, String errorMsg) {
                listView.stopRefresh();
                listView.stopLoadMore();
            }

            // Same merge as the cached path. An empty result on refresh keeps the old rows,
            // because items is cleared only when the list has entries.
            public void handleResponse(BaseListResponse<Get_activity_listResponse> response) {
                listView.stopRefresh();
                listView.stopLoadMore();
                if (response.list != null && response.list.size() > 0) {
                    if (request.getType() == 1) {
                        items.clear();
                    }
                    items.addAll(response.list);
                    if (PreferenceHelper.getInt(AppConstants.MAX_ACTIVITY_ID_KEY) < Integer.parseInt(items.get(0).activity_id)) {
                        PreferenceHelper.saveValue(AppConstants.MAX_ACTIVITY_ID_KEY, Integer.valueOf(Integer.parseInt(items.get(0).activity_id)));
                    }
                    PreferenceHelper.saveValue(AppConstants.MIN_ACTIVITY_ID_KEY, Integer.valueOf(Integer.parseInt(items.get(items.size() - 1).activity_id)));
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
        // Pull-down sends type 1 from the stored max id; pull-up sends type 0 from the stored min
        // id. Example: after ids 57..52 load, load-more asks from 52.
        listView.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                request.setType(1);
                request.setActivity_id(PreferenceHelper.getInt(AppConstants.MAX_ACTIVITY_ID_KEY));
                showLoadingView();
            }

            @Override
            public void onLoadMore() {
                request.setType(0);
                request.setActivity_id(PreferenceHelper.getInt(AppConstants.MIN_ACTIVITY_ID_KEY));
                showLoadingView();
            }
        });
    }
}
