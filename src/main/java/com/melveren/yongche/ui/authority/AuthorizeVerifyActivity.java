/*
 * Real-name verification screen that sets its own title and sends both the back icon and the
 * back-to-main button to MainActivity without finishing itself. Before starting the main screen,
 * the button first calls notifyDataSetChanged on the MainAppcation instance with EmptyMarker.class
 * and 12. The lifecycle overrides only call through to the base class.
 */
package com.melveren.yongche.ui.authority;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melveren.yongche.R;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.base.BaseActivity;
import com.melveren.yongche.base.BaseInterface;
import com.melveren.yongche.ui.main.EmptyMarker;
import com.melveren.yongche.ui.main.MainActivity;

/**
 * 实名认证界面
 */

public class AuthorizeVerifyActivity extends BaseActivity  implements View.OnClickListener,BaseInterface {




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rzverify);
        initView();
    }

    public void initView() {
        ImageView backImageView = (ImageView) this.findViewById(R.id.back);
        TextView title = (TextView) this.findViewById(R.id.title);
        title.setText("实名认证");
        backImageView.setOnClickListener(this);
        View textView = this.findViewById(R.id.tv_back_main);
        textView.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The back icon starts MainActivity instead of calling finish, so this screen stays on
            // the back stack.
            case R.id.back:
                Intent intent=new Intent(AuthorizeVerifyActivity.this,MainActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_back_main:
                // The notification is issued before MainActivity starts, so it has already gone
                // out when the main screen comes up.
                MainAppcation.getInstance().notifyDataSetChanged(EmptyMarker.class,12);
                Intent intent2=new Intent(AuthorizeVerifyActivity.this,MainActivity.class);
                startActivity(intent2);
                break;
        }
    }

}
