/*
 * Shows a two-button tip dialog with a title and message, built by init when onCreate runs on
 * first display. The left button dismisses and calls onComplete on the callback, and the right
 * button dismisses and calls onPrepare; either call is skipped when the callback is null. The
 * setters change texts only after init has created the views, and show also focuses the message
 * and asks for the soft keyboard.
 */
package com.melveren.yongche.widgets;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.melveren.yongche.R;
import com.melveren.yongche.callback.TwoStepCallback;

public class QYTipDialog extends Dialog {
    private Context context = null;
    private TwoStepCallback in;
    private String title_str, conent_str;
    private TextView left, right, content;

    public QYTipDialog(Context context, String title_str, String conent_str, TwoStepCallback in) {
        super(context, R.style.Dialog); //在这里传进style样式

        this.context = context;
        this.title_str = title_str;
        this.conent_str = conent_str;
        this.in = in;
    }

    @SuppressLint("InflateParams")
    public void init() {

        // Inflated with a null parent, so the layout's root size is not applied and the window
        // width set at the end of init decides the size.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip, null);
        TextView title = (TextView) view.findViewById(R.id.title);
        content = (TextView) view.findViewById(R.id.content);

        left = (TextView) view.findViewById(R.id.left);
        right = (TextView) view.findViewById(R.id.right);

        // A null title or message becomes an empty string, so setText never receives null.
        if (title_str == null) {
            title_str = "";
        }
        title.setText(title_str);

        if (conent_str == null) {
            conent_str = "";
        }
        content.setText(conent_str);
        left.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                // Clears the stored context before dismissing, and the callback runs only after
                // dismiss has been requested.
                context = null;
                dismiss();
                if (in != null) {
                    in.onComplete();
                }
            }
        });
        right.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                context = null;
                dismiss();
                if (in != null) {
                    in.onPrepare();
                }
            }
        });
        setContentView(view);
        // 获取对话框所在的窗体
        Window dialogWindow = getWindow();
        // 获取窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        DisplayMetrics metric = context.getResources().getDisplayMetrics();
        // The window width is 80% of the screen width, truncated to int: a 1080-pixel-wide screen
        // gives 864.
        int width = (int) (metric.widthPixels * 0.8); // 屏幕宽度的80%（像素）

        lp.width = width; // 宽度
        // 将属性设置给窗体
        dialogWindow.setAttributes(lp);
    }

    /**
     * Relies on the views created in init, so call it after show; null or empty text leaves the
     * current label unchanged.
     */
    public void setLeft(String str) {
        if (str != null && !str.equals("")) {
            left.setText(str);
        }
    }

    public void setRight(String str) {
        if (str != null && !str.equals("")) {
            right.setText(str);
        }
    }

    public void setContent(String str) {
        if (str != null && !str.equals("")) {
            content.setText(str);
        }
    }

    @Override
    public void show() {

        super.show();

        // Runs after super.show, so onCreate has already assigned content.
        content.setFocusable(true);
        content.setFocusableInTouchMode(true);
        content.requestFocus();

        InputMethodManager inputManager = (InputMethodManager) content.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        inputManager.showSoftInput(content, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }
}
