/*
 * Dialog with accept and refuse buttons under a message built from a company name; each button
 * dismisses the dialog and then calls the matching OnDaKeHuDialog method if one is set. The views
 * are built in onCreate, so the message can only be filled in after the dialog is created.
 */
package com.melveren.yongche.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melveren.yongche.R;

/**
 * Description:大客户弹窗提示信息<br>
 */
public class BigcustomerTipDialog extends Dialog {

    private Context context;
    private TextView text;
    private OnDaKeHuDialog onDaKeHuDialog;

    public void setOnDaKeHuDialog(OnDaKeHuDialog onDaKeHuDialog) {
        this.onDaKeHuDialog = onDaKeHuDialog;
    }

    public BigcustomerTipDialog(final Context context) {
        super(context, R.style.Dialog);
        this.context = context;
    }

    /**
     * Inflates the layout, wires both buttons, and sets the window width to 80% of the screen
     * width, e.g. 864 px on a 1080 px wide screen.
     */
    @SuppressLint("InflateParams")
    public void init() {
        View view = LayoutInflater.from(this.context).inflate(R.layout.dialog_bigcustomer, null);
        setContentView(view);
        text = (TextView) view.findViewById(R.id.text);
        view.findViewById(R.id.accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onDaKeHuDialog != null) {
                    onDaKeHuDialog.accept();
                }
            }
        });

        view.findViewById(R.id.refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onDaKeHuDialog != null) {
                    onDaKeHuDialog.refuse();
                }
            }
        });
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        lp.width = (int) (d.widthPixels * 0.8);
        dialogWindow.setAttributes(lp);
    }

    /**
     * Does nothing until init has bound the text view, so call it after show() has created the
     * dialog.
     */
    public void setTextContent(String company) {
        if (text != null) {
            text.setText("恭喜您！" + company + "诚挚邀您加入企业用车！");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public interface OnDaKeHuDialog {
        void accept();

        void refuse();
    }
}
