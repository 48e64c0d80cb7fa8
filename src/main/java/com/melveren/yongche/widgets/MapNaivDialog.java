/*
 * A dialog offering two navigation options and a cancel button. Choosing an option dismisses the
 * dialog and passes GAODE or BAIDU to the callback; cancel just dismisses.
 */
package com.melveren.yongche.widgets;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melveren.yongche.R;
import com.melveren.yongche.callback.ValueCallback;

/**
 * 地图导航方式选择弹窗
 */
public class MapNaivDialog extends Dialog implements View.OnClickListener {
    /**
     * The values given to the ValueCallback, one for each option button.
     */
    public static final int GAODE = 1;
    public static final int BAIDU = 2;
    private Context mContext;
    private ValueCallback<Integer> mEvent;

    public MapNaivDialog(@NonNull Context context, ValueCallback<Integer> event) {
        super(context, R.style.Dialog);
        this.mContext = context;
        this.mEvent = event;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        @SuppressLint("InflateParams") View mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_map_naiv_layout, null);
        final TextView gaode = (TextView) mView.findViewById(R.id.tv_gaode);
        final TextView baidu = (TextView) mView.findViewById(R.id.tv_baidu);
        final TextView cancel = (TextView) mView.findViewById(R.id.tv_cancel);
        gaode.setOnClickListener(this);
        baidu.setOnClickListener(this);
        cancel.setOnClickListener(this);
        setContentView(mView);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = mContext.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // The width is 70% of the screen width; for example, 1080 px gives 756 px.
        lp.width = (int) (d.widthPixels * 0.7); // 宽度设置为屏幕的0.7
        dialogWindow.setAttributes(lp);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_gaode:
                // The dialog closes before the callback runs, so the caller can open its own UI
                // without this dialog on top; a null callback only closes it.
                dismiss();
                if (mEvent != null) {
                    mEvent.onValue(GAODE);
                }
                break;
            case R.id.tv_baidu:
                dismiss();
                if (mEvent != null) {
                    mEvent.onValue(BAIDU);
                }
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }
}
