/*
 * Shows a bottom sheet with a customer-service phone line and a cancel button, and tapping the
 * number opens the dialer with it filled in. The email line is filled but then hidden. The
 * Activity constructor must be used, because onCreate and the phone click both read activity.
 */
package com.melveren.yongche.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melveren.yongche.R;

public class PhoneDialog extends Dialog {
    /**
     * Set only by the Activity constructor. The (Context, int) constructor leaves it null, and
     * onCreate then fails when it reads the window width through it.
     */
    Activity activity;

    // 在构造方法里,传入主题
    public PhoneDialog(Context context, int theme) {
        super(context, theme);
    }

    public PhoneDialog(Activity activity) {
        this(activity, R.style.share_Dialog);
        this.activity=activity;
    }


    /**
     * Passes touches straight to Dialog; outside touches close the dialog through the
     * cancel-on-touch-outside setting below.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_phone);
        TextView phone= (TextView) findViewById(R.id.phone);
        TextView cancle= (TextView) findViewById(R.id.quxiao);
        TextView email= (TextView) findViewById(R.id.email);
        phone.setText("客服电话：400-555-0100");
        email.setText("邮箱：service@company.example");
        // Hidden right after being filled, so only the phone and cancel lines are visible.
        email.setVisibility(View.GONE);

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                dismiss();

            }
        });

        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call. The tel: URI repeats the number shown above, so changing one requires
                // changing the other.
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:400-555-0100"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);

            }
        });
        Window dialogWindow = this.getWindow();
        if(null!=dialogWindow){
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.alpha = 1.0f;
            // Bottom gravity plus the full display width in pixels makes the dialog span the
            // bottom edge of the screen.
            lp.gravity = Gravity.BOTTOM;
            lp.width = activity.getWindowManager().getDefaultDisplay().getWidth(); // 宽度
            dialogWindow.setAttributes(lp);
        }
        // Unlike the other dialogs, both back press and outside touches dismiss this one.
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
    }

}
