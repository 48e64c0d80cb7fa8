/*
 * Shows the system message tab as a pull-to-refresh list with a loading dialog. fetchData sets up
 * the adapter and tap handler, syncs the system version id, draws any cached list, then requests
 * type 1 from the stored max id. This id is not reset to 0. Any response whose list is empty turns
 * off load-more until the next refresh. Load-more starts from the last shown item's id instead of
 * a stored min key. Tapping an item opens MessageDetailsActivity with its system_message_id.
 */
package com.melveren.yongche.ui.message;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.melveren.yongche.R;
import com.melveren.yongche.adapter.SystemMessageAdapter;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.app.AppConstants;
import com.melveren.yongche.base.BaseFragment;
import com.melveren.yongche.callback.TransformCallback;
import com.melveren.yongche.model.MessageModel;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.cache.DataCache;
import com.melveren.yongche.model.request.Get_system_message_listRequest;
import com.melveren.yongche.model.response.BaseListResponse;
import com.melveren.yongche.model.response.MessageVersionInfo;
import com.melveren.yongche.model.response.ResponseSystemMessageListBean;
import com.melveren.yongche.tools.PreferenceHelper;
import com.melveren.yongche.widgets.XListView;

import java.util.ArrayList;

public class MessageSystemFragment extends BaseFragment {

    private XListView listView;
    private ArrayList<ResponseSystemMessageListBean> items;
    private SystemMessageAdapter adapter;
    private RelativeLayout emptyView;
    private Get_system_message_listRequest request;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_systemmessage;
    }

    @Override
    public void initViews() {
        listView = (XListView) findViewById(R.id.xListView);
        emptyView = (RelativeLayout) findViewById(R.id.rel);
        // fetchData runs right after the views are bound, so listView and emptyView are ready for
        // it.
        fetchData();
    }

    @Override
    public void fetchData() {
        request = new Get_system_message_listRequest();
        items = new ArrayList<ResponseSystemMessageListBean>();
        adapter = new SystemMessageAdapter(items, getActivity(), R.layout.item_systemmessage);
        listView.setAdapter(adapter);
        // The tap handler always returns null after starting the detail screen.
        adapter.setItemListener(new TransformCallback() {
            @Override
            public Object transform(Object t) {
                ResponseSystemMessageListBean mmbean = (ResponseSystemMessageListBean) t;
                Intent intent = new Intent(MainAppcation.getInstance(), MessageDetailsActivity.class);
                intent.putExtra("id", mmbean.system_message_id);
                startActivity(intent);
                return null;
            }
        });
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        // The dialog shown here is hidden by hideLoading in both the success and error callbacks.
        loadingDialog.show();


        // The client copy is created if missing and saved only when a server copy supplies the
        // system version id.
        MessageVersionInfo messageclient = (MessageVersionInfo) PreferenceHelper.getObject(AppConstants.MESSAGE_CLIENT_NAME);
        MessageVersionInfo messageServer = (MessageVersionInfo) PreferenceHelper.getObject(AppConstants.MESSAGE_SERVER_NAME);
        if (messageclient == null) {
            messageclient = new MessageVersionInfo();
        }
        if (messageServer != null) {
            messageclient.setSystemVersionId(messageServer.getSystemVersionId());
            PreferenceHelper.saveValue(AppConstants.MESSAGE_CLIENT_NAME, messageclient);
        }
        // The first request is a refresh from the stored max system message id, which keeps its
        // saved value.
        request.setSystem_message_id(PreferenceHelper.getInt(AppConstants.MAX_SYSTEM_MESSAGE_ID_KEY));
        request.setType(1);
        String str = DataCache.getCache("message_system_list");
        if (str != null && !str.equals("")) {
            BaseListResponse<ResponseSystemMessageListBean> response = JSON.parseObject(str, new TypeReference<BaseListResponse<ResponseSystemMessageListBean>>() {
            });
            listView.stopRefresh();
            listView.stopLoadMore();
            // Example: cached ids "9","7","4" with a stored max of 8 give max 9 and min 4. An
            // empty or null list keeps items unchanged and disables pull-up loading.
            if (response.list != null && response.list.size() != 0) {
                if (request.getType() == 1) {
                    items.clear();
                }
                items.addAll(response.list);
                if (PreferenceHelper.getInt(AppConstants.MAX_SYSTEM_MESSAGE_ID_KEY) < Integer.parseInt(items.get(0).system_message_id)) {
                    PreferenceHelper.saveValue(AppConstants.MAX_SYSTEM_MESSAGE_ID_KEY, Integer.valueOf(Integer.parseInt(items.get(0).system_message_id)));
                }
                PreferenceHelper.saveValue(AppConstants.MIN_SYSTEM_MESSAGE_ID_KEY, Integer.valueOf(Integer.parseInt(items.get(items.size() - 1).system_message_id)));
            } else {
                listView.setPullLoadEnable(false);
            }
            // Exactly one of the empty view and the list is visible, based on items after the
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

        showLoadingView();
    }

    //请求系统消息列表并刷新界面
    private void showLoadingView() {
        // Sends the shared request as it was last set by fetchData or the XListView listeners.
        MessageModel.getInstance().getSystemMessageList(request, new ModelCallBack() {
            @Override
            public void success(Object data) {
                BaseListResponse<ResponseSystemMessageListBean> response = (BaseListResponse<ResponseSystemMessageListBean>) data;
                handleResponse(response);
            }

            @Override
            public void error(int errorCode, String errorMsg) {
                listView.stopRefresh();
                listView.stopLoadMore();
                hideLoading();
            }

            public void handleResponse(BaseListResponse<ResponseSystemMessageListBean> response) {
                hideLoading();
                listView.stopRefresh();
                listView.stopLoadMore();
                // The same merge as the cached path. An empty page, on either refresh or
                // load-more, switches load-more off.
                if (response.list != null && response.list.size() != 0) {
                    if (request.getType() == 1) {
                        items.clear();
                    }
                    items.addAll(response.list);
                    if (PreferenceHelper.getInt(AppConstants.MAX_SYSTEM_MESSAGE_ID_KEY) < Integer.parseInt(items.get(0).system_message_id)) {
                        PreferenceHelper.saveValue(AppConstants.MAX_SYSTEM_MESSAGE_ID_KEY, Integer.valueOf(Integer.parseInt(items.get(0).system_message_id)));
                    }
                    PreferenceHelper.saveValue(AppConstants.MIN_SYSTEM_MESSAGE_ID_KEY, Integer.valueOf(Integer.parseInt(items.get(items.size() - 1).system_message_id)));
                } else {
                    listView.setPullLoadEnable(false);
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
        listView.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                // Refresh re-enables load-more, which an earlier empty page may have disabled.
                request.setType(1);
                request.setSystem_message_id(PreferenceHelper.getInt(AppConstants.MAX_SYSTEM_MESSAGE_ID_KEY));
                listView.setPullLoadEnable(true);
                showLoadingView();
            }

            @Override
            public void onLoadMore() {
                // With no rows there is no last item to page from, so the spinner is stopped and
                // no request is sent; items.get(-1) would throw.
                if (items.size() == 0) {
                    listView.stopLoadMore();
                    return;
                }
                request.setType(0);
                // Example: with rows 9, 7, 4 shown, load-more sends type 0 with id 4, taken from
                // the list rather than from the stored min key.
                request.setSystem_message_id(items.get(items.size() - 1).system_message_id);
                showLoadingView();
            }
        });
    }
}
