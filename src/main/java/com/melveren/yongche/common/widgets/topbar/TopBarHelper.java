/*
 * Drives an auto-rotating vertical banner inside an activity's layout. It wires a TopBarAdapter
 * and ScrollLayoutManager to the recycler and fills it with three sample items. start() posts
 * message 55; each time it is handled, next() moves one row forward with wrap-around and the
 * message is posted again after TIME_DOWN, for as long as isRunning stays true. stop() only clears
 * the flag, which ends the chain at the next message. Row clicks come back through onChildClick
 * and are mapped to the bean at that position.
 */
package com.melveren.yongche.common.widgets.topbar;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melveren.yongche.common.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * banner帮助类
 */

public class TopBarHelper implements TopBarAdapter.OnChildClickListener {
    private static final String TAG = "TopBarHelper";
    /**
     * Delay in milliseconds between automatic switches, so 3000 means one row every three seconds.
     */
    public static final long TIME_DOWN = 3000L;
    private final View mView;
    private final RecyclerView mRecyclerView;
    /**
     * This same instance is given to the adapter, so notifyDataSetChanged refills it in place
     * rather than replacing it.
     */
    private final ArrayList<IBean> mList;
    private final TopBarAdapter mAdapter;
    private final ScrollLayoutManager mLayoutManager;
    private boolean isRunning;
    private final TopBarHandler mHandler;
    private Activity mActivity;

    /**
     * Index of the row last scrolled to; next() advances and wraps it.
     */
    private int position = 0;


    /**
     * layoutId must name a view in the activity that contains R.id.recycler; otherwise the lookups
     * return null and the constructor throws.
     */
    public TopBarHelper(final Activity activity, @IdRes int layoutId) {

        mActivity = activity;
        //View
        mView = activity.findViewById(layoutId);
        //Recycler
        mRecyclerView = mView.findViewById(R.id.recycler);
        //Adapter
        mList = new ArrayList<>();
        mAdapter = new TopBarAdapter(mList, activity);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnChildClickListener(this);
        //Layout
        mLayoutManager = new ScrollLayoutManager(activity, ScrollLayoutManager.VERTICAL, false);
        // Rows are laid out vertically and not reversed, so each switch moves the banner one row
        // down the list.
        mRecyclerView.setLayoutManager(mLayoutManager);
        //自动播放
        isRunning = true;
        // handler,利用handler发送消息来实现banner切换
        mHandler = new TopBarHandler(this);
        //被启动模拟下数据
        createData();
    }

    /**
     * item点击回调接口
     */
    private OnItemClickListener mOnItemClickListener;


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * item点击回调
     */
    public interface OnItemClickListener {
        /**
         * 点击回调
         */
        void onItemClick(IBean bean);
    }

    /**
     * 主动创建数据 模拟一下
     */
    private void createData() {
        // Builds three sample items, one per loop pass, and pushes them through
        // notifyDataSetChanged.
        final ArrayList<IBean> beans = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            if (i == 0) {
                beans.add(new Bean(
                        "https://www.baidu.com/img/540-258%20dong_0ca7c638f1d7a2376739fe2d382feef1.gif",
                        "第一个",
                        "https://www.baidu.com/?tn=62095104_2_oem_dg"));
            }
            if (i == 1) {
                beans.add(new Bean(
                        "https://mmbiz.qpic.cn/mmbiz_png/xrFYciaHL08DYL74ySds7ibtxuiaHmKkGSrJdt6brQhbWLgibYHNib4MWuukCpalCrZZnbibg8apSplMBrY2s0rXdXpg/640?wx_fmt=png&tp=webp&wxfrom=5&wx_lazy=1",
                        "第2个",
                        "https://www.baidu.com/?tn=62095104_2_oem_dg"));
            }
            if (i == 2) {
                beans.add(new Bean(
                        "https://mmbiz.qpic.cn/mmbiz_png/xrFYciaHL08DYL74ySds7ibtxuiaHmKkGSrANn7mCMBIrDic6hRHP7HPA5QG7cz1kc8TsHApTZcX7LMOYIJicw58ib6g/640?wx_fmt=png&tp=webp&wxfrom=5&wx_lazy=1",
                        "第一3asdasd个",
                        "https://www.baidu.com/?tn=62095104_2_oem_dg"));
            }

        }
        //通知数据更新
        notifyDataSetChanged(beans);
    }


    /**
     * 停止轮播
     */
    public void stop() {
        // Messages already queued are still delivered, but handleMessage sees the cleared flag and
        // returns without rescheduling.
        isRunning = false;
    }

    /**
     * 开始轮播
     */
    public void start() {
        isRunning = true;
        if (mHandler != null) {
            // Each call begins a self-rescheduling chain. Any pending message is removed first, so
            // only one chain runs.
            mHandler.removeMessages(55);
            mHandler.sendEmptyMessage(55);
        }
        // The adapter is refreshed on every start, even when the data has not changed.
        mAdapter.notifyDataSetChanged();
    }


    /**
     * 更新数据
     *
     * @param list 集合
     */
    public void notifyDataSetChanged(ArrayList<? extends IBean> list) {
        // The caller's items are copied into mList, so later changes to the argument list are not
        // seen by the adapter.
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 进入下一条
     */
    public void next() {
        // Example: with three items, position 2 becomes 3, which is not less than 3, so it wraps
        // to 0. With an empty list, position always resets to 0.
        int size = mList.size();
        position++;
        if (position >= size) {
            position = 0;
        }

        // add lock
        mLayoutManager.setScrollEnabled(false);

        // Scrolling is turned off just before this programmatic jump, and nothing in this class
        // turns it back on.
        mLayoutManager.scrollToPosition(position);
    }

    @Override
    public void onChildClick(RecyclerView parent, View view, int position) {
        // Clicks on rows without an adapter position are ignored, so mList is never indexed with
        // -1.
        if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
            mOnItemClickListener.onItemClick(mList.get(position));
        }
    }

    /**
     * 定时更新
     */
    private static class TopBarHandler extends Handler {
        /**
         * A weak reference lets the helper be collected even while messages are still queued;
         * after that, the messages are ignored.
         */
        WeakReference<TopBarHelper> mWeakReference;

        /**
         * 构造方法
         */
        TopBarHandler(TopBarHelper helper) {
            mWeakReference = new WeakReference<>(helper);
        }

        @Override
        public void handleMessage(Message msg) {
            TopBarHelper helper = mWeakReference.get();
            if (helper == null)
                return;
            // Returning here without reposting is what stops the rotation after stop().
            if (!helper.isRunning)
                return;
            helper.next();
            // schedule the next switch
            sendEmptyMessageDelayed(55, TIME_DOWN);
        }
    }


}
