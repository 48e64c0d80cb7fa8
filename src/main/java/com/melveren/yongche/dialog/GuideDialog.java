/*
 * Full-screen guide dialog whose image and close button share one click listener. Close dismisses
 * the dialog, and the image opens the in-app web page activity with a fixed guide URL and title.
 * The layout and window size are set in onCreate.
 */
package com.melveren.yongche.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.melveren.yongche.R;
import com.melveren.yongche.webview.CommentWebviewActivity;

/**<br>
 * Description:用户引导弹窗<br>
 */
public class GuideDialog  extends Dialog implements View.OnClickListener{

    private Context context;

    public GuideDialog(Context context) {
        super(context, R.style.FenShiDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Sizes the window to the display's pixel width and height; the null check skips sizing when
     * no window is available.
     */
    private void init(){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_guide, null);
        ImageView image = (ImageView) view.findViewById(R.id.iv_image);
        image.setOnClickListener(this);
        ImageView close = (ImageView) view.findViewById(R.id.iv_close);
        close.setOnClickListener(this);
        setContentView(view);
        Window window = getWindow();
        if(window != null){
            WindowManager.LayoutParams lp = window.getAttributes();
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            lp.width = dm.widthPixels;
            lp.height = dm.heightPixels;
            window.setAttributes(lp);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_close:
                dismiss();
                break;
            // Starts the web activity with url and title extras but does not dismiss the dialog.
            case R.id.iv_image:
                Intent intent = new Intent(context, CommentWebviewActivity.class);
                intent.putExtra("url", "http://test.app.example:8080/newbie/?from=guide_dialog");
                intent.putExtra("title", "用户指南");
                getContext().startActivity(intent);
                break;
        }
    }
}
