/*
 * Shows a return-car notice with a message and two buttons, with its defaults chosen by one of two
 * constructors. The first constructor uses a fixed message and shows the icon; the second takes a
 * message and optional button labels and hides the icon. onCreate builds the view from those
 * fields, and both buttons route to onClick, which dismisses and then fires the matching callback.
 * show refuses to display when the activity is finishing.
 */
package com.melveren.yongche.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.melveren.yongche.R;
import com.melveren.yongche.callback.SimpleCallback;
import com.melveren.yongche.tools.AppUtils2;
import com.melveren.yongche.tools.ObjectUtils;

public class ReturnCarDialog extends Dialog implements View.OnClickListener {

    private Activity mContext;
    private SimpleCallback mDialogEvent1;
    private SimpleCallback mDialogEvent2;

    /**
     * Default button labels, replaced only by non-empty constructor arguments.
     */
    private String okText = "我知道了";
    private String abnormalText = "申报还车异常";

    private boolean showIcon = false;
    private String msg;

    public ReturnCarDialog(@NonNull Activity context,
                           SimpleCallback event1, SimpleCallback event2) {
        super(context, R.style.Dialog);
        this.mContext = context;
        this.mDialogEvent1 = event1;
        this.mDialogEvent2 = event2;
        msg = "车辆需还至网点区域内";
        showIcon = true;
    }

    public ReturnCarDialog(@NonNull Activity context,
                           String neterrormsg, String tv1, String tv2,
                           SimpleCallback event1, SimpleCallback event2) {
        super(context, R.style.Dialog);
        this.mContext = context;
        msg = neterrormsg;
        // TextUtils.isEmpty treats null and "" alike, so either one keeps the default label;
        // neterrormsg is stored as given, and a null message becomes empty text in onCreate.
        if (!TextUtils.isEmpty(tv1)) {
            okText = tv1;
        }
        if (!TextUtils.isEmpty(tv2)) {
            abnormalText = tv2;
        }
        this.mDialogEvent1 = event1;
        this.mDialogEvent2 = event2;
        showIcon = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_return_car, null);

        ImageView ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
        if (showIcon) {
            ivIcon.setVisibility(View.VISIBLE);
        } else {
            ivIcon.setVisibility(View.GONE);
        }

        TextView tvMsg = (TextView) view.findViewById(R.id.tvMsg);
        tvMsg.setText(ObjectUtils.nullToEmpty(msg));

        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        tv_ok.setText(ObjectUtils.nullToEmpty(okText));
        tv_ok.setOnClickListener(this);

        TextView tv_abnormal = (TextView) view.findViewById(R.id.tv_abnormal);
        tv_abnormal.setText(ObjectUtils.nullToEmpty(abnormalText));
        tv_abnormal.setOnClickListener(this);

        setContentView(view);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER; // 显示dialog的位置
            // Fixed width of 260 dp passed to AppUtils2.dpToPx, independent of the screen width.
            lp.width = AppUtils2.dpToPx(260.0F);
            window.setAttributes(lp);
        }
        // Back or a touch outside dismisses the dialog without calling either callback, since
        // those paths bypass onClick.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        // Dismisses before dispatching, so the dialog closes whichever button was pressed; any id
        // other than the two buttons only dismisses.
        dismiss();
        switch (v.getId()) {
            case R.id.tv_ok:
                if (mDialogEvent1 != null) {
                    mDialogEvent1.onDone();
                }
                break;
            case R.id.tv_abnormal:
                if (mDialogEvent2 != null) {
                    mDialogEvent2.onDone();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void show() {
        // Showing a dialog on a finishing activity can fail because its window is going away, so
        // the call is silently dropped in that case.
        if (mContext != null && !mContext.isFinishing()) {
            super.show();
        }
    }
}
