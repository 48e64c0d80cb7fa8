package com.melveren.yongche.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melveren.yongche.R;
import com.melveren.yongche.callback.ValueCallback;
import com.melveren.yongche.model.ModelTypeCallback;
import com.melveren.yongche.model.TimeShareModel;
import com.melveren.yongche.model.request.ShortCommentRequest;
import com.melveren.yongche.model.response.DataResp;
import com.melveren.yongche.tools.AppUtils2;

public class InputCommentDialog extends Dialog implements TextWatcher,View.OnClickListener {

    private Context cxt;

    private ImageView mQuGrade1,mQuGrade2,mQuGrade3,mQuGrade4,mQuGrade5; // 取车评分 1-2-3-4-5
    private TextView mQuText; // 标题1-5颗星
    private ImageView mHuanGrade1,mHuanGrade2,mHuanGrade3,mHuanGrade4,mHuanGrade5; // 还车评分 1-2-3-4-5
    private TextView mHuanText; // 标题1-5颗星
    private ImageView mCarGrade1,mCarGrade2,mCarGrade3,mCarGrade4,mCarGrade5; // 车辆评分 1-2-3-4-5
    private TextView mCarText; // 标题1-5颗星
    private TextView mSubmit; // 提交
    private TextView mShowFrame; // 显示框，点击显示编辑框
    private LinearLayout mCommentFrame; // 编辑界面
    private EditText mEditText; // 编辑框
    private TextView mTextSize; // 提示内容

    private LoadingDialog mLoadingDialog;
    private int quGrade = 0;
    private int huanGrade = 0;
    private int carGrade = 0;
    private String mOrderSn; // 订单编号
    private ValueCallback<Boolean> mEvent; // 评分提交结果回调

    public InputCommentDialog(@NonNull Context context, String orderSn, ValueCallback<Boolean> event) {
        super(context, R.style.Dialog);
        cxt = context;
        mOrderSn = orderSn;
        mEvent = event;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(cxt).inflate(R.layout.dialog_input_comment,null);

        ImageView ivClose = (ImageView)view.findViewById(R.id.iv_close); // 关闭
        mQuText = (TextView)view.findViewById(R.id.tv_qu_grade_text); // 标题1-5颗星
        mHuanText = (TextView)view.findViewById(R.id.tv_huan_grade_text); // 标题1-5颗星
        mCarText = (TextView)view.findViewById(R.id.tv_car_grade_text); // 标题1-5颗星

        mQuGrade1 = (ImageView)view.findViewById(R.id.iv_qu_grade_1); // 取车1颗星
        mQuGrade2 = (ImageView)view.findViewById(R.id.iv_qu_grade_2); // 取车2颗星
        mQuGrade3 = (ImageView)view.findViewById(R.id.iv_qu_grade_3); // 取车3颗星
        mQuGrade4 = (ImageView)view.findViewById(R.id.iv_qu_grade_4); // 取车4颗星
        mQuGrade5 = (ImageView)view.findViewById(R.id.iv_qu_grade_5); // 取车5颗星

        mHuanGrade1 = (ImageView)view.findViewById(R.id.iv_huan_grade_1); // 还车1颗星
        mHuanGrade2 = (ImageView)view.findViewById(R.id.iv_huan_grade_2); // 还车2颗星
        mHuanGrade3 = (ImageView)view.findViewById(R.id.iv_huan_grade_3); // 还车3颗星
        mHuanGrade4 = (ImageView)view.findViewById(R.id.iv_huan_grade_4); // 还车4颗星
        mHuanGrade5 = (ImageView)view.findViewById(R.id.iv_huan_grade_5); // 还车5颗星

        mCarGrade1 = (ImageView)view.findViewById(R.id.iv_car_grade_1); // 车辆1颗星
        mCarGrade2 = (ImageView)view.findViewById(R.id.iv_car_grade_2); // 车辆2颗星
        mCarGrade3 = (ImageView)view.findViewById(R.id.iv_car_grade_3); // 车辆3颗星
        mCarGrade4 = (ImageView)view.findViewById(R.id.iv_car_grade_4); // 车辆4颗星
        mCarGrade5 = (ImageView)view.findViewById(R.id.iv_car_grade_5); // 车辆5颗星

        mShowFrame = (TextView)view.findViewById(R.id.tv_comment_show_frame); // 显示框
        mCommentFrame = (LinearLayout)view.findViewById(R.id.ll_comment_ui); // 编辑界面
        mEditText = (EditText)view.findViewById(R.id.et_edit); // 编辑框
        mTextSize = (TextView)view.findViewById(R.id.tv_size); // 提示内容长度
        mTextSize.setText("150");

        mSubmit = (TextView)view.findViewById(R.id.tv_submit); // 提交按钮

        ivClose.setOnClickListener(this);
        mQuGrade1.setOnClickListener(this);
        mQuGrade2.setOnClickListener(this);
        mQuGrade3.setOnClickListener(this);
        mQuGrade4.setOnClickListener(this);
        mQuGrade5.setOnClickListener(this);
        mHuanGrade1.setOnClickListener(this);
        mHuanGrade2.setOnClickListener(this);
        mHuanGrade3.setOnClickListener(this);
        mHuanGrade4.setOnClickListener(this);
        mHuanGrade5.setOnClickListener(this);
        mCarGrade1.setOnClickListener(this);
        mCarGrade2.setOnClickListener(this);
        mCarGrade3.setOnClickListener(this);
        mCarGrade4.setOnClickListener(this);
        mCarGrade5.setOnClickListener(this);
        mShowFrame.setOnClickListener(this);
        mCommentFrame.setOnClickListener(this);
        mEditText.addTextChangedListener(this);
        mSubmit.setOnClickListener(this);

        setContentView(view);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = cxt.getResources().getDisplayMetrics().widthPixels; //设置全宽
            dialogWindow.setAttributes(lp);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_qu_grade_1: // 取车评分
                setGrade(1, 1);
                break;
            case R.id.iv_qu_grade_2:
                setGrade(1, 2);
                break;
            case R.id.iv_qu_grade_3:
                setGrade(1, 3);
                break;
            case R.id.iv_qu_grade_4:
                setGrade(1, 4);
                break;
            case R.id.iv_qu_grade_5:
                setGrade(1, 5);
                break;
            case R.id.iv_huan_grade_1: // 还车评分
                setGrade(2, 1);
                break;
            case R.id.iv_huan_grade_2:
                setGrade(2, 2);
                break;
            case R.id.iv_huan_grade_3:
                setGrade(2, 3);
                break;
            case R.id.iv_huan_grade_4:
                setGrade(2, 4);
                break;
            case R.id.iv_huan_grade_5:
                setGrade(2, 5);
                break;
            case R.id.iv_car_grade_1: // 车辆评分
                setGrade(3, 1);
                break;
            case R.id.iv_car_grade_2:
                setGrade(3, 2);
                break;
            case R.id.iv_car_grade_3:
                setGrade(3, 3);
                break;
            case R.id.iv_car_grade_4:
                setGrade(3, 4);
                break;
            case R.id.iv_car_grade_5:
                setGrade(3, 5);
                break;
            case R.id.tv_comment_show_frame: // 显示评价框
                mShowFrame.setVisibility(View.GONE);
                mCommentFrame.setVisibility(View.VISIBLE);
                showSoftInputFromWindow(mEditText);
                break;
            case R.id.tv_submit: // 提交
                submitComment();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        int size = editable.toString().length();
        mTextSize.setText(String.valueOf(150 - size));
    }

    /**
     * 设置评分界面
     * @param type 1取车 2还车 3车辆
     */
    private void setGrade(int type, int grade) {

        if (type == 1) {
            quGrade = grade;
            showGradeText(quGrade, mQuText);
            switch (quGrade) {
                case 1:
                    mQuGrade1.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mQuGrade2.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_nonsupport));
                    mQuGrade3.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_nonsupport));
                    mQuGrade4.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_nonsupport));
                    mQuGrade5.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_nonsupport));
                    break;
                case 2:
                    mQuGrade1.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mQuGrade2.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mQuGrade3.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_nonsupport));
                    mQuGrade4.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_nonsupport));
                    mQuGrade5.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_nonsupport));
                    break;
                case 3:
                    mQuGrade1.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mQuGrade2.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mQuGrade3.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mQuGrade4.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_nonsupport));
                    mQuGrade5.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_nonsupport));
                    break;
                case 4:
                    mQuGrade1.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mQuGrade2.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mQuGrade3.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mQuGrade4.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mQuGrade5.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_nonsupport));
                    break;
                case 5:
                    mQuGrade1.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mQuGrade2.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mQuGrade3.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mQuGrade4.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mQuGrade5.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    break;
            }
        }

        if (type == 2) {
            huanGrade = grade;
            showGradeText(huanGrade, mHuanText);
            switch (huanGrade) {
                case 1:
                    mHuanGrade1.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mHuanGrade2.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_nonsupport));
                    mHuanGrade3.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_nonsupport));
                    mHuanGrade4.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_nonsupport));
                    mHuanGrade5.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_nonsupport));
                    break;
                case 2:
                    mHuanGrade1.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mHuanGrade2.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mHuanGrade3.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_nonsupport));
                    mHuanGrade4.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_nonsupport));
                    mHuanGrade5.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_nonsupport));
                    break;
                case 3:
                    mHuanGrade1.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mHuanGrade2.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mHuanGrade3.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mHuanGrade4.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_nonsupport));
                    mHuanGrade5.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_nonsupport));
                    break;
                case 4:
                    mHuanGrade1.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mHuanGrade2.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mHuanGrade3.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mHuanGrade4.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mHuanGrade5.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_nonsupport));
                    break;
                case 5:
                    mHuanGrade1.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mHuanGrade2.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mHuanGrade3.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mHuanGrade4.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mHuanGrade5.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    break;
            }
        }

        if (type == 3) {
            carGrade = grade;
            showGradeText(carGrade, mCarText);
            switch (carGrade) {
                case 1:
                    mCarGrade1.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mCarGrade2.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_nonsupport));
                    mCarGrade3.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_nonsupport));
                    mCarGrade4.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_nonsupport));
                    mCarGrade5.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_nonsupport));
                    break;
                case 2:
                    mCarGrade1.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mCarGrade2.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mCarGrade3.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_nonsupport));
                    mCarGrade4.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_nonsupport));
                    mCarGrade5.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_nonsupport));
                    break;
                case 3:
                    mCarGrade1.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mCarGrade2.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mCarGrade3.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mCarGrade4.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_nonsupport));
                    mCarGrade5.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_nonsupport));
                    break;
                case 4:
                    mCarGrade1.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mCarGrade2.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mCarGrade3.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mCarGrade4.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mCarGrade5.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_nonsupport));
                    break;
                case 5:
                    mCarGrade1.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mCarGrade2.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mCarGrade3.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mCarGrade4.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mCarGrade5.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    break;
            }
        }

    }

    /**
     * 展示评分对应文本详情
     * @param grade 1-5星，
     */
    private void showGradeText(int grade, TextView gradeText) {
        switch (grade) {
            case 1:
                gradeText.setText("非常不满意，各方面都很差");
                break;
            case 2:
                gradeText.setText("不满意，用车体验不好");
                break;
            case 3:
                gradeText.setText("一般，还需改善");
                break;
            case 4:
                gradeText.setText("比较满意，仍可改善");
                break;
            case 5:
                gradeText.setText("非常满意，无可挑剔");
                break;
        }
    }

    /**
     * 提交评价
     */
    private void submitComment() {
        if (quGrade == 0) {
            AppUtils2.showToast("完成3项评分后才可提交评价");
        } else if (carGrade == 0) {
            AppUtils2.showToast("完成3项评分后才可提交评价");
        } else if (huanGrade == 0) {
            AppUtils2.showToast("完成3项评分后才可提交评价");
        } else if (TextUtils.isEmpty(mOrderSn)) {
            AppUtils2.showToast("订单sn为空！");
        } else {
            showLoading();

            ShortCommentRequest request = new ShortCommentRequest();
            request.setOrderSn(mOrderSn);
            request.setCarStar(carGrade);
            request.setReturnStationStar(huanGrade);
            request.setTakeStationStar(quGrade);
            request.setContent(removeNonBmpUnicode(mEditText.getText().toString()));

            TimeShareModel.getInstance().submitShortComment(request, new ModelTypeCallback() {
                @Override
                public void callBack(@NonNull DataResp<String> resp) {
                    dismissLoading();
                    dismiss();
                    if (resp.getErrCode() == 0) {
                        AppUtils2.showToast("感谢评价");
                        if (mEvent != null) {
                            mEvent.onValue(true);
                        }
                    } else {
                        AppUtils2.showToast(resp.getErrMsg());
                        if (mEvent != null) {
                            mEvent.onValue(false);
                        }
                    }
                }
            });
        }
    }

    private void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(cxt);
        }
        mLoadingDialog.show();
    }

    private void dismissLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 主动弹出软键盘
     */
    public void showSoftInputFromWindow(EditText edit) {
        edit.setFocusable(true);
        edit.setFocusableInTouchMode(true);
        edit.requestFocus();
        InputMethodManager imm = (InputMethodManager) edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(edit, 0);
        }
    }

    /**
     * 过滤emoji表情, 可以保证不过滤 中 英 数字
     */
    public String removeNonBmpUnicode(String source) {
        if (source == null) {
            return null;
        }
        return source.replaceAll("[^\\u0000-\\uFFFF]", "");
    }
}
