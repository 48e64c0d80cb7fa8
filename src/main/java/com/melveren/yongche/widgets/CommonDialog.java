/*
 * Builds a confirmation dialog from one parameter holder. The Builder collects the title, message,
 * icon and button texts with their callbacks into a DialogParams, and CommonDialog lays them out
 * in onCreate. A non-empty bottom text selects single-button mode, and any left or right settings
 * are then ignored. Every button dismisses the dialog before running its callback, and the back
 * key and outside touches do not cancel it. show() does nothing while the owning activity is
 * finishing.
 */
package com.melveren.yongche.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.melveren.yongche.R;
import com.melveren.yongche.callback.SimpleCallback;
import com.melveren.yongche.tools.ObjectUtils;

public class CommonDialog extends Dialog{

    /**
     * The Builder passes in its own DialogParams object, so builder calls made after build() but
     * before the first show are still read when onCreate runs.
     */
    private DialogParams mParams;
    /**
     * Held as an Activity rather than a plain Context so show() can check isFinishing and onCreate
     * can read the screen width from its resources.
     */
    private Activity mActivity;

    public CommonDialog(@NonNull Activity context, @NonNull DialogParams params) {
        super(context, R.style.Dialog);
        this.mActivity = context;
        this.mParams= params;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_common_layout, null);
        TextView tvTitle = (TextView) dialogView.findViewById(R.id.tvTitle);
        // A null or empty title hides the whole title row instead of leaving a blank gap.
        if(TextUtils.isEmpty(mParams.title)){
            tvTitle.setVisibility(View.GONE);
        }else{
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(mParams.title);
        }
        ImageView ivIcon = (ImageView) dialogView.findViewById(R.id.ivIcon);
        // Zero means no icon, and DialogParams defaults to zero, so the icon stays hidden unless
        // icon() was given a resource id.
        if(mParams.iconResId == 0){
            ivIcon.setVisibility(View.GONE);
        }else{
            ivIcon.setVisibility(View.VISIBLE);
            ivIcon.setImageResource(mParams.iconResId);
        }
        TextView tvMessage = (TextView) dialogView.findViewById(R.id.tvMessage);
        tvMessage.setText(ObjectUtils.nullToEmpty(mParams.message));

        TextView tvLeft = (TextView) dialogView.findViewById(R.id.tvLeft);
        TextView tvRight = (TextView) dialogView.findViewById(R.id.tvRight);
        View iv_line = dialogView.findViewById(R.id.iv_line);
        // Single-button mode uses tvRight alone, so bottomText("OK", cb) shows one button reading
        // OK. The divider is INVISIBLE rather than GONE, so it keeps its space in the layout.
        if(!TextUtils.isEmpty(mParams.bottomText)){
            tvLeft.setVisibility(View.GONE);
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(mParams.bottomText);
            iv_line.setVisibility(View.INVISIBLE);
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes first, whether or not a callback is set.
                    dismiss();
                    if(mParams.bottomEvent!=null){
                        mParams.bottomEvent.onDone();
                    }
                }
            });
        }else{
            tvLeft.setVisibility(View.VISIBLE);
            tvRight.setVisibility(View.VISIBLE);
            iv_line.setVisibility(View.VISIBLE);
            // In two-button mode both buttons are shown even if leftText or rightText was never
            // set, and an unset label shows as empty text.
            tvLeft.setText(ObjectUtils.nullToEmpty(mParams.leftText));
            tvRight.setText(ObjectUtils.nullToEmpty(mParams.rightText));
            tvLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if(mParams.leftEvent!=null){
                        mParams.leftEvent.onDone();
                    }
                }
            });
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if(mParams.rightEvent!=null){
                        mParams.rightEvent.onDone();
                    }
                }
            });
        }

        setContentView(dialogView);
        Window dialogWindow = getWindow();
        // If there is no window, the width from the layout is kept.
        if(dialogWindow!=null){
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            DisplayMetrics d = mActivity.getResources().getDisplayMetrics(); // 获取屏幕宽、高用
            // For example, a screen 1080 px wide gives a dialog 756 px wide, with the cast
            // dropping any fraction.
            lp.width = (int) (d.widthPixels * 0.7); // 宽度为屏幕的0.7
            dialogWindow.setAttributes(lp);
        }
        // With both of these off, only a button press closes the dialog from the screen.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        // Showing on a finishing activity is skipped silently. The dialog then never appears, and
        // no callback runs.
        if(mActivity!=null && !mActivity.isFinishing()){
            super.show();
        }
    }

    /**
     * Dialog参数明细
     */
    public static class DialogParams{
        public String title;
        public String message;
        public String leftText;
        public SimpleCallback leftEvent;
        public String rightText;
        public SimpleCallback rightEvent;
        /**
         * When this is non-empty it takes precedence over leftText and rightText.
         */
        public String bottomText;
        public SimpleCallback bottomEvent;
        public int iconResId = 0;
    }

    public static class Builder{
        private DialogParams mParams;
        private Activity mActivity;
        /**
         * Cached so that show() reuses the dialog made by build() instead of creating a second
         * one.
         */
        private CommonDialog mDialog;

        public Builder(@NonNull Activity context) {
            mActivity = context;
            mParams = new DialogParams();
        }

        public Builder title(String title){
            mParams.title = title;
            return Builder.this;
        }

        public Builder message(String message){
            mParams.message = message;
            return Builder.this;
        }

        public Builder icon(int iconResId){
            mParams.iconResId = iconResId;
            return Builder.this;
        }

        public Builder leftText(String left, SimpleCallback leftEvent){
            mParams.leftText = left;
            mParams.leftEvent = leftEvent;
            return Builder.this;
        }

        public Builder rightText(String right, SimpleCallback rightEvent){
            mParams.rightText = right;
            mParams.rightEvent = rightEvent;
            return Builder.this;
        }

        public Builder bottomText(String bottom, SimpleCallback bottomEvent){
            mParams.bottomText = bottom;
            mParams.bottomEvent = bottomEvent;
            return Builder.this;
        }
        /**
         * Each call creates a new dialog and replaces the cached one. An earlier dialog is not
         * dismissed.
         */
        public CommonDialog build(){
            mDialog = new CommonDialog(mActivity, mParams);
            return mDialog;
        }
        /**
         * Repeated calls show the same instance, created lazily on first use if build() was never
         * called.
         */
        public void show(){
            if(mDialog !=null){
                mDialog.show();
            }else{
                mDialog = new CommonDialog(mActivity, mParams);
                mDialog.show();
            }
        }
    }
}
