/*
 * A dialog with a title, one text field and two buttons. The constructor only stores its
 * arguments, and onCreate builds the views through init(), so the field does not exist before
 * then. The right button closes the dialog and hands code 1 and the typed text to the callback,
 * while the left button only closes it. For the decimal-number input type, a watcher and a filter
 * limit what can be typed. show() focuses the field and opens the soft keyboard after a short
 * delay.
 */
package com.melveren.yongche.widgets;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.melveren.yongche.R;
import com.melveren.yongche.callback.IntStringCallback;

public class NameDialog extends Dialog {
    private TextView right, left;
    private EditText content;
    private String title_str;
    private Context context;
    private IntStringCallback callback;
    private int inputType;

    public NameDialog(Context context, String title_str, IntStringCallback callback, int inputType) {
        super(context, R.style.Dialog);
        this.context = context;
        this.title_str = title_str;
        this.callback = callback;
        this.inputType = inputType;
    }

    @SuppressLint("InflateParams")
    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_sexandname, null);
        TextView title = (TextView) view.findViewById(R.id.title);
        content = (EditText) view.findViewById(R.id.content);
        content.setInputType(inputType);
        left = (TextView) view.findViewById(R.id.left);
        right = (TextView) view.findViewById(R.id.right);
        title.setText(title_str == null ? "" : title_str);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dismiss();
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // With no callback, the right button does nothing at all, and the dialog stays
                // open.
                if (callback != null) {
                    dismiss();
                    callback.onResult(1, content.getText().toString());
                }
            }
        });
        // The equality check means the decimal rules apply only when the input type is exactly
        // number plus the decimal flag; a type with any extra flag skips them.
        if ((InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL) == inputType) {
            content.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // A lone "0" is erased, so the field cannot start with a typed zero; "0." can
                    // still appear, because the filter below turns a leading dot into it.
                    if (s.toString().length() == 1 && s.toString().equals("0")) {
                        content.setText("");
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // Turn a leading "." into "0." and allow at most two decimal places
            InputFilter[] filters = {new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // A dot typed into an empty field becomes "0.", so the value never starts with
                    // a bare dot.
                    if (source.equals(".") && dest.toString().length() == 0) {
                        return "0.";
                    }
                    if (dest.toString().contains(".")) {
                        int index = dest.toString().indexOf(".");
                        // mlength counts the dot plus the digits after it. For example, dest
                        // "12.34" gives ".34", which has length 3, so any further insertion is
                        // rejected wherever the cursor is. Returning null keeps the typed text
                        // unchanged.
                        int mlength = dest.toString().substring(index).length();
                        if (mlength == 3) {
                            return "";
                        }
                    }
                    return null;
                }
            }};
            content.setFilters(filters);
        }
        setContentView(view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The dialog takes 80 percent of the screen width; for example, 1080 px gives 864.
        lp.width = (int) (dm.widthPixels * 0.8); // 宽度
        dialogWindow.setAttributes(lp);
    }

    /**
     * A null or empty hint leaves the field as it is. This must be called after the dialog is
     * created, because content is assigned in init().
     */
    public void setContent(String hint) {
        if (hint != null && !hint.equals("")) {
            content.setText(hint);
        }
    }

    @Override
    public void show() {
        super.show();
        // The focus and keyboard request run 200 ms after super.show(), on the looper of the
        // thread that called show().
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                content.setFocusable(true);
                content.setFocusableInTouchMode(true);
                content.requestFocus();
                (((InputMethodManager)content.getContext().
                        getSystemService(Context.INPUT_METHOD_SERVICE)))
                        .showSoftInput(content, 0);
            }
        }, 200);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }
}
