/*
 * Shows a titled message dialog that, depending on flag, either adds a grid password entry or
 * shows only the message and a left button, and reports back through one IntObjectCallback. The
 * constructor stores the texts and flag, and setDialogInterFace supplies the callback and the left
 * button text. The view is built in init from onCreate, so left_str must be set before the first
 * show for the button to carry text. A finished grid entry calls onFailure(flag, password), and a
 * left click calls onSuccess(flag, ""). show() moves focus to the grid shortly after the dialog
 * appears.
 */
package com.melveren.yongche.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melveren.yongche.R;
import com.melveren.yongche.callback.IntObjectCallback;
import com.melveren.yongche.gridpasswordview.GridPasswordView;

public class PasswordDialog extends Dialog {

    /**
     * Receiver of both outcomes; while it is null, finished entries and left clicks are ignored.
     */
    private IntObjectCallback dialogInterFace;
    private String left_str;
    private GridPasswordView gridPasswordView;
    private LinearLayout lin;
    private TextView left;
    private Context context;
    private String title_str;
    private String content_str;
    /**
     * The value 2 selects grid password mode and any other value hides the grid; it is passed back
     * unchanged as the first argument of every callback.
     */
    private int flag;


    public PasswordDialog(Context context, String title_str, String content, int flag) {
        super(context, R.style.Dialog);
        this.context = context;
        this.title_str = title_str;
        this.content_str = content;
        this.flag = flag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_password, null);
        TextView title = (TextView) v.findViewById(R.id.title);
        TextView content = (TextView) v.findViewById(R.id.content);
        left = (TextView) v.findViewById(R.id.left);
        gridPasswordView = (GridPasswordView) v.findViewById(R.id.pswView);
        lin = (LinearLayout) v.findViewById(R.id.lin);
        // Only flag 2 shows and wires the grid; lin is made visible in both branches.
        if (flag == 2) {
            gridPasswordView.setVisibility(View.VISIBLE);
            lin.setVisibility(View.VISIBLE);
            gridPasswordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {

                @Override
                public void onTextChanged(String psw) {

                }

                @Override
                public void onInputFinish(String psw) {
                    // A completed grid entry is reported through onFailure with the entered
                    // password, while the left button uses onSuccess with an empty string, so the
                    // method called, not the flag, separates the two events.
                    if (dialogInterFace != null) {
                        dialogInterFace.onFailure(flag, psw);
                    }
                }
            });
        } else {
            lin.setVisibility(View.VISIBLE);
            gridPasswordView.setVisibility(View.GONE);
        }
        // Null texts become empty strings, so a missing title, content or left text shows blank
        // instead of failing.
        title.setText(title_str != null ? title_str : "");
        content.setText(content_str != null ? content_str : "");
        left.setText(left_str != null ? left_str : "");
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (dialogInterFace != null) {
                    dialogInterFace.onSuccess(flag, "");
                }
            }

        });
        setContentView(v);
        Window window = this.getWindow();
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // Width is 80% of the screen width, truncated to an int: a 1080-pixel-wide display
            // gives 864.
            params.width = (int) (dm.widthPixels * 0.8);
            window.setAttributes(params);
        }
    }

    @Override
    public void show() {
        super.show();
        // Focus is requested 200 ms after the window is shown, on a Handler bound to the calling
        // thread's looper; this runs even when flag has hidden the grid.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                gridPasswordView.requestInputFocus();
            }
        }, 200);
    }

    /**
     * Returns this for chaining after construction. left_str is read only when init runs in
     * onCreate, so a call after the first show leaves the button text unchanged, while the
     * callback is read at event time and takes effect at once.
     */
    public PasswordDialog setDialogInterFace(String left_str, IntObjectCallback dialogInterFace) {
        this.dialogInterFace = dialogInterFace;
        this.left_str = left_str;
        return this;
    }

}
