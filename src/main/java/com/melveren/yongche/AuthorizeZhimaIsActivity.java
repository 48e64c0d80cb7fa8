/*
 * Shows the user's score, its evaluation time and rate, and links to related web pages. initData
 * first fills the views from a Get_user_zhimascoreRsponse passed under "bean". onResume, which
 * runs after onCreate and on every return to the screen, then requests the current score and
 * overwrites both the views and the zhimaScore field. The submit button requests an authorization
 * URL and opens it in ShowURLActivity, and the two rows open other pages in the same activity.
 */
package com.melveren.yongche;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.base.BaseActivity;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.UserModel;
import com.melveren.yongche.model.response.Get_user_zhimascoreRsponse;
import com.melveren.yongche.model.response.ResponseZhimaAuthorize;
import com.melveren.yongche.ui.setting.ShowURLActivity;
import com.melveren.yongche.widgets.CustomLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 类描述：芝麻信用
 *
 */
@Deprecated
public class AuthorizeZhimaIsActivity extends BaseActivity implements View.OnClickListener {

    private TextView scoreView, timeView, rateView;
    private CustomLayout whatLayout, expandLayout;
    /**
     * Latest score data, from the intent first and then from each server reply; the cl_what row
     * needs it for its URL.
     */
    private Get_user_zhimascoreRsponse zhimaScore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhimaisauthorize);
        initTitleBar();
        initView();
        initData();
        initEvent();
    }

    private void initTitleBar() {


        // Back clicks are throttled to one per two seconds so finish runs once per burst.
        addDisposable(RxView.clicks(findViewById(R.id.back)).throttleFirst(2, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object obj) throws Exception {
                finish();
            }
        }));

        TextView title = findViewById(R.id.title);
        title.setText("芝麻信用");
    }

    public void initView() {
        scoreView = (TextView) findViewById(R.id.marks);
        timeView = (TextView) findViewById(R.id.time);
        rateView = (TextView) findViewById(R.id.status);
        whatLayout = (CustomLayout) findViewById(R.id.cl_what);
        expandLayout = (CustomLayout) findViewById(R.id.cl_expanl);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the score when the user returns from the authorization page
        // that submit opens.
        loadZhimaScore();
    }

    private void loadZhimaScore() {
        showLoading();
        UserModel.getInstance().getUserZhimaScore(new ModelCallBack() {
            @Override
            public void success(Object object) {
                handleSuccess((Get_user_zhimascoreRsponse) object);
            }

            public void handleSuccess(Get_user_zhimascoreRsponse response) {
                hideLoading();
                zhimaScore = response;
                // A null reply leaves the views unchanged but also clears zhimaScore, so cl_what
                // does nothing until a later load succeeds.
                if (zhimaScore != null) {
                    scoreView.setText(zhimaScore.zhima_score);
                    timeView.setText("评估时间：" + zhimaScore.zhima_authorize_time);
                    rateView.setText(zhimaScore.zhima_rate);
                }
            }

            @Override
            public void error(int errCode, String errMsg) {
                hideLoading();
            }
        });

    }

    public void initData() {
        // The extra may be absent; the views then keep their layout defaults until the request
        // from onResume returns.
        zhimaScore = (Get_user_zhimascoreRsponse) getIntent().getSerializableExtra("bean");
        if (zhimaScore != null) {
            scoreView.setText(zhimaScore.zhima_score);
            timeView.setText("评估时间：" + zhimaScore.zhima_authorize_time);
            rateView.setText(zhimaScore.zhima_rate);
        }
    }

    public void initEvent() {
        whatLayout.setOnClickListener(this);
        expandLayout.setOnClickListener(this);
        findViewById(R.id.submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                authorizeZhima();
                break;
            case R.id.cl_what:
                // Without score data there is no URL to open, so the tap is ignored.
                if (zhimaScore != null) {
                    Intent intent = new Intent(MainAppcation.getInstance(), ShowURLActivity.class);
                    intent.putExtra("url", zhimaScore.zhima_url);
                    intent.putExtra("title", "芝麻信用");
                    startActivity(intent);
                }
                break;
            case R.id.cl_expanl:
                // This intent is declared in its own case; the earlier one is scoped to the if
                // block, so the names do not clash.
                Intent intent = new Intent(MainAppcation.getInstance(), ShowURLActivity.class);
                // A fixed page, unlike cl_what, which takes its URL from the score data.
                intent.putExtra("url", "https://test.app.carshare.example:8543" + "/" + "web/zhima-discount-note");
                intent.putExtra("title", "芝麻优惠说明");
                startActivity(intent);
                break;
        }
    }



    protected void authorizeZhima() {
        showLoading();
        UserModel.getInstance().zhimaAuthorize(new ModelCallBack() {
            @Override
            public void success(Object object) {
                handleSuccess((ResponseZhimaAuthorize) object);
            }

            // The server-provided authorize_url opens in ShowURLActivity; returning from it
            // triggers onResume and a fresh score load.
            public void handleSuccess(ResponseZhimaAuthorize response) {
                hideLoading();
                Intent intent = new Intent(MainAppcation.getInstance(), ShowURLActivity.class);
                intent.putExtra("url", response.authorize_url);
                intent.putExtra("title", "芝麻信用");
                startActivity(intent);
            }

            @Override
            public void error(int errCode, String errMsg) {
                // On error only the loading indicator is dismissed and no page opens.
                hideLoading();
            }
        });
    }
}
