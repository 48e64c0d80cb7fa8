/*
 * Message centre screen that hosts MessagePersonalFragment in the R.id.fl container under the
 * title "我的消息". ButterKnife binds the header views after setContentView, and the back view
 * finishes the screen.
 */
package com.melveren.yongche.ui.message;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melveren.yongche.R;
import com.melveren.yongche.base.BaseAutoActivity;

/**
 * 功能：消息中心
 */

public class MineMessageActivity extends BaseAutoActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right)
    ImageView right;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.fl)
    FrameLayout frameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_message);
        ButterKnife.bind(this);
        initFragment();
    }

    //设置为个人消息界面
    private void initFragment() {
        title.setText("我的消息");
        MessagePersonalFragment activityFragment = new MessagePersonalFragment();
        // When the container already holds a fragment, for example after the activity is
        // re-created, nothing is added, so no second copy appears. The new instance is then
        // discarded.
        if (getSupportFragmentManager().findFragmentById(R.id.fl) != null) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.fl, activityFragment);
        // commitAllowingStateLoss still commits after state has been saved, but the addition may
        // then be missing from the restored state.
        ft.commitAllowingStateLoss();
    }

    /**
     * Only the back view is routed here.
     */
    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
