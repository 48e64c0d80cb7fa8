/*
 * Two-button confirm dialog with a title and a message, sized to 80% of screen width. Views are
 * built in init, called from onCreate. Each button dismisses the dialog first and then runs its
 * SimpleCallback if one is set. The four-argument constructor sets only the right callback, while
 * the five-argument one sets both. show also focuses the message view and asks for the soft
 * keyboard.
 */
package com.melveren.yongche.widgets;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.melveren.yongche.R;
import com.melveren.yongche.callback.SimpleCallback;

public class TipDialog extends Dialog {

    /**
     * Cleared when either button is clicked.
     */
    private Context context;
    private String titleStr;
    private String conentStr;
    private TextView title;
    private TextView content;

    private TextView tvLeft;
    private TextView tvRight;
    private SimpleCallback rightEvent;
    private SimpleCallback leftEvent;

    public void setLeftEvent(SimpleCallback leftEvent) {
        this.leftEvent = leftEvent;
    }

    public void setRightEvent(SimpleCallback rightEvent) {
        this.rightEvent = rightEvent;
    }

    /**
     * Only takes effect once init has created tvRight; called before the dialog is first created
     * it does nothing. A null label is ignored.
     */
    public void setRightText(String right) {
        if (tvRight != null && right != null)
            tvRight.setText(right);
    }

    /**
     * Same rule as setRightText, for the left button.
     */
    public void setLeftText(String left) {
        if (tvLeft != null && left != null)
            tvLeft.setText(left);
    }

    /**
     * Only the right button gets a callback; the left button just dismisses.
     */
    public TipDialog(Context context, String titleStr, String conentStr, SimpleCallback eventDone) {
        super(context, R.style.Dialog);
        this.context = context;
        this.titleStr = titleStr;
        this.conentStr = conentStr;
        this.rightEvent = eventDone;
    }

    /**
     * leftEven runs on the left button and valueEventone on the right.
     */
    public TipDialog(Context context, String titleStr, String conentStr, SimpleCallback leftEven, SimpleCallback valueEventone) {
        super(context, R.style.Dialog);
        this.context = context;
        this.titleStr = titleStr;
        this.conentStr = conentStr;
        this.leftEvent = leftEven;
        this.rightEvent = valueEventone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
    }

    /**
     * Runs from onCreate; dialog_tip must contain views with the ids title, content, left and
     * right.
     */
    @SuppressLint("InflateParams")
    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip, null);
        title = (TextView) view.findViewById(R.id.title);
        content = (TextView) view.findViewById(R.id.content);
        title.setText(null == titleStr ? "" : titleStr);
        content.setText(null == conentStr ? "" : conentStr);
        tvLeft = (TextView) view.findViewById(R.id.left);
        tvRight = (TextView) view.findViewById(R.id.right);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // dismiss runs before the callback, so the dialog is already closing when the
                // callback runs.
                context = null;
                dismiss();
                if (leftEvent != null) {
                    leftEvent.onDone();
                }
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                context = null;
                dismiss();
                if (rightEvent != null) {
                    rightEvent.onDone();
                }
            }
        });

        setContentView(view);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // 80% of the display width, e.g. 864 pixels on a 1080-pixel screen; context is still
            // set here because only button clicks clear it.
            lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
            dialogWindow.setAttributes(lp);
        }
    }

    /**
     * Replaces the message only for non-empty text, so null or "" keeps the current message; init
     * must have run so content exists.
     */
    public void setContent(CharSequence title) {
        if (!TextUtils.isEmpty(title)) {
            content.setText(title);
        }
    }

    /**
     * Returns the title TextView, not the inflated root view.
     */
    public View getView() {
        return title;
    }

    /**
     * super.show comes first so that onCreate has created content; the message view is then made
     * focusable and the soft keyboard is requested for it.
     */
    @Override
    public void show() {
        super.show();
        content.setFocusable(true);
        content.setFocusableInTouchMode(true);
        content.requestFocus();
        InputMethodManager imm = (InputMethodManager) content.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(content, 0);
    }
}
