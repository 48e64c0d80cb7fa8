package com.melveren.yongche.ui.message;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melveren.yongche.R;
import com.melveren.yongche.adapter.MyPagerAdapters;
import com.melveren.yongche.app.AppConstants;
import com.melveren.yongche.base.BaseActivity;
import com.melveren.yongche.base.BaseInterface;
import com.melveren.yongche.model.response.MessageVersionInfo;
import com.melveren.yongche.tools.PreferenceHelper;
import com.melveren.yongche.widgets.CustomTextView;
import com.melveren.yongche.widgets.PagerSlidingTabStrip;

import java.util.ArrayList;

/**
 * @Description 消息
 */
public class MessageActivity extends BaseActivity implements View.OnClickListener, BaseInterface {

    RefreshListener refreshListener;

    private PagerSlidingTabStrip tabStrip;
    private String[] tabTitles = new String[]{"系统消息", "活动消息", "我的消息"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        initView();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    public void initView() {
        ImageView back = (ImageView) this.findViewById(R.id.back);
        ((TextView) this.findViewById(R.id.title)).setText("消息");
        ViewPager vp = (ViewPager) findViewById(R.id.vp);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tab);
        back.setOnClickListener(this);

        refreshListener = new RefreshListener() {
            @Override
            public void onDataChanged(int pager) {
                //刷新未读红点
                updateUnreadDots();
            }
        };
        MyPagerAdapters myPagerAdapters = new MyPagerAdapters(tabTitles, getSupportFragmentManager(), new ArrayList<Fragment>());
        vp.setBackgroundResource(R.color.white);
        MessageSystemFragment messageSystemFragment = new MessageSystemFragment();
        myPagerAdapters.fragments.add(messageSystemFragment);
        MessageActivityFragment messageActivityFragment = new MessageActivityFragment();
        messageActivityFragment.setTabListener(refreshListener);
        myPagerAdapters.fragments.add(messageActivityFragment);
        MessagePersonalFragment messagePersonalFragment = new MessagePersonalFragment();
        messagePersonalFragment.setTabListener(refreshListener);
        myPagerAdapters.fragments.add(messagePersonalFragment);
        tabStrip.setIndicatorColorResource(R.color.indicatorColor);


        tabStrip.setInfoDataNum(myPagerAdapters.fragments.size());

        vp.setAdapter(myPagerAdapters);
        vp.setOffscreenPageLimit(3);
        //绑定
        tabStrip.setViewPager(vp);

        tabStrip.setCheckTextTab(0);
        updateUnreadDots();

    }

    /**
     * 更新 未读提示事件
     * server是最新的数据
     * client是目前结束入口下的最新数据
     */
    private void updateUnreadDots() {
        MessageVersionInfo server = (MessageVersionInfo) PreferenceHelper.getObject(AppConstants.MESSAGE_SERVER_NAME);
        MessageVersionInfo client = (MessageVersionInfo) PreferenceHelper.getObject(AppConstants.MESSAGE_CLIENT_NAME);
        if (client != null && server != null) {//本地有数据
            if (client.getActivityVersionId() < server.getActivityVersionId()) {
                //活动红点
                tabStrip.setYuandian(1, CustomTextView.InnerStatus.VISIBLE);
            } else {
                tabStrip.setYuandian(1, CustomTextView.InnerStatus.GONE);
            }
            //个人信息红点
            if (client.getUserVersionId() < server.getUserVersionId()) {
                tabStrip.setYuandian(2, CustomTextView.InnerStatus.VISIBLE);
            } else {
                tabStrip.setYuandian(2, CustomTextView.InnerStatus.GONE);
            }
        } else {//本地没数据
            //服务器没有数据或版本号大于0时提示红点
            if (server != null && server.getActivityVersionId() <= 0) {
                tabStrip.setYuandian(1, CustomTextView.InnerStatus.GONE);
            } else {
                tabStrip.setYuandian(1, CustomTextView.InnerStatus.VISIBLE);
            }
            //服务器没有数据或版本号大于0时提示红点
            if (server != null && server.getUserVersionId() <= 0) {
                tabStrip.setYuandian(2, CustomTextView.InnerStatus.GONE);
            } else {
                tabStrip.setYuandian(2, CustomTextView.InnerStatus.VISIBLE);
            }
        }
    }

    public interface RefreshListener {
        void onDataChanged(int pager);
    }
}
