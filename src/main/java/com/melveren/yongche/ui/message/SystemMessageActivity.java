/*
 * Shows the system-message list by placing a MessageSystemFragment into the R.id.fl container
 * under a titled toolbar. onCreate binds the views with ButterKnife before initViews reads them.
 * initViews sets the title and back action every time, but adds the fragment only when the
 * container is still empty.
 */
package com.melveren.yongche.ui.message;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melveren.yongche.R;
import com.melveren.yongche.base.BaseAutoActivity;

public class SystemMessageActivity extends BaseAutoActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right)
    ImageView right;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.fl)
    FrameLayout fl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        title.setText("系统消息");
        // A plain listener with no throttling: each click calls finish.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        MessageSystemFragment fragment = new MessageSystemFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // If the container already holds a fragment, for example one the FragmentManager restored,
        // the method returns early and a second copy is not stacked on top. The fragment created
        // above is then left unused.
        if (fragmentManager.findFragmentById(R.id.fl) != null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        transaction.add(R.id.fl, fragment);
        // Unlike commit, this does not throw if the activity's state has already been saved. In
        // that case the add can be lost when the state is restored.
        transaction.commitAllowingStateLoss();
    }

}
