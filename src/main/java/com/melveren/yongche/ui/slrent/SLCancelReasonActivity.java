package com.melveren.yongche.ui.slrent;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melveren.yongche.R;
import com.melveren.yongche.base.BaseActivity;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.SLRentModel;
import com.melveren.yongche.model.request.SLCancelReasonReq;
import com.melveren.yongche.model.response.SLCancelReason;
import com.melveren.yongche.tools.AppUtils2;

import java.util.ArrayList;
import java.util.List;

public class SLCancelReasonActivity extends BaseActivity {

    public static final String INTENT_ORDERSN = "orderSN";
    public static final String INTENT_ORDER_CANCEL_TYPE = "orderCancelType";
    private List<SLCancelReason> reasons = new ArrayList<>();
    private List<RadioButton> reasonButtons = new ArrayList<>();
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.fl_title)
    FrameLayout flTitle;
    @BindView(R.id.ll_item)
    LinearLayout llItem;
    @BindView(R.id.cv)
    CardView cv;
    @BindView(R.id.tv_index)
    TextView tvIndex;
    @BindView(R.id.btn_continue)
    Button btnContinue;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.ll_other)
    LinearLayout llOther;


    /**
     * 订单号
     */
    private String orderSn = "";
    /**
     * 取消类型
     */
    private String cancelType = "";
    /**
     * 取消原因代码
     */
    private String reasonCode = "";
    /**
     * 取消原因信息
     */
    private String reasonText = "";
    /**
     * 是否选择了【其他】选项
     */
    private boolean otherSelected = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slcancel_reason);
        ButterKnife.bind(this);
        loadIntentData();
        initViews();
        loadCancelReasons();
    }

    private void loadIntentData() {
        orderSn = getIntent().getStringExtra(INTENT_ORDERSN);
        cancelType = "manual";
    }

    private void loadCancelReasons() {
        SLRentModel.getInstance().getCacelReason(new ModelCallBack() {
            @Override
            public void success(Object o) {
                showReasons((ArrayList<SLCancelReason>) o);
            }

            @Override
            public void error(int code, String msg) {
                AppUtils2.showToast(msg);
            }
        });
    }


    private void showReasons(ArrayList<SLCancelReason> newReasons) {
        reasons.clear();
        reasons.addAll(newReasons);
        llItem.removeAllViews();
        for (int i = 0; i < newReasons.size(); i++) {
            View view = this.getLayoutInflater().inflate(R.layout.layout_sl_cancel_reason_item, null);
            TextView tv_reason = view.findViewById(R.id.tv_reason);
            tv_reason.setText(newReasons.get(i).getReason());
            RadioButton rb_reason = view.findViewById(R.id.rb_reason);
            rb_reason.setId(i);
            rb_reason.setOnClickListener(reasonClickListener);
            llItem.addView(view);
            reasonButtons.add(rb_reason);
        }
    }

    View.OnClickListener reasonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            for (int i = 0; i < reasonButtons.size(); i++) {
                if (view.getId() == reasonButtons.get(i).getId()) {
                    reasonButtons.get(i).setChecked(true);
                    // 获得选择的原因文字
                    reasonText = reasons.get(i).getReason();
                    // 获得选择的原因代码
                    reasonCode = String.valueOf(reasons.get(i).getReasonCode());
                    // 判断是否选择了【其他】选项
                    if (i == reasons.size() - 1) {
                        llOther.setVisibility(View.VISIBLE);
                        otherSelected = true;
                    } else {
                        llOther.setVisibility(View.GONE);
                        otherSelected = false;
                    }
                } else {
                    reasonButtons.get(i).setChecked(false);
                }
            }

            llItem.requestLayout();
        }
    };

    private void initViews() {
        title.setText("取消订单");
        back.setOnClickListener(view -> finish());
        etDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvIndex.setText(s.toString().length() + "/10");
            }
        });
    }


    @OnClick({R.id.btn_continue, R.id.btn_cancel})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_cancel) {
            // 提交取消申请
            submitCancel();
        } else if (view.getId() == R.id.btn_continue) {
            finish();
        }
    }

    private void submitCancel() {
        SLCancelReasonReq cancelReasonReq = new SLCancelReasonReq();
        cancelReasonReq.setOrderSn(orderSn);
        cancelReasonReq.setOrderCancelType(cancelType);
        if (TextUtils.isEmpty(reasonText) || TextUtils.isEmpty(reasonCode)) {
            AppUtils2.showToast("请先选择一项取消原因");
            return;
        }
        cancelReasonReq.setReasonCode(reasonCode);
        cancelReasonReq.setReason(reasonText);
        if (otherSelected && TextUtils.isEmpty(removeNonBmpUnicode(etDesc.getText().toString()))) {
            AppUtils2.showToast("请输入取消原因");
            return;
        }
        if (!TextUtils.isEmpty(removeNonBmpUnicode(etDesc.getText().toString()))) {
            cancelReasonReq.setDescription(removeNonBmpUnicode(etDesc.getText().toString()));
        }


        showLoading();
        SLRentModel.getInstance().doCancelRentOrder(cancelReasonReq, new ModelCallBack<String>() {
            @Override
            public void success(String s) {
                hideLoading();
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void error(int code, String msg) {
                hideLoading();
                AppUtils2.showToast(msg);
            }
        });
    }

    /**
     * 去除基本多文种平面以外的字符（如表情符号）
     */
    public static String removeNonBmpUnicode(String str) {
        if(str == null) {
            return null;
        }

        str = str.replaceAll("[^\\u0000-\\uFFFF]", "");

        return str;
    }

}
