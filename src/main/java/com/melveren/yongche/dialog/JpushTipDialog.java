/*
 * Dialog showing a push notification. On creation it parses the notification's data JSON into
 * Data, fills in the title and content, and picks a background from msg_push_sort. The go and
 * dismiss buttons each dismiss the dialog first and then report to the optional
 * JpushDialogOnclick, with go passing along the parsed Data.
 */
package com.melveren.yongche.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.melveren.yongche.R;
import com.melveren.yongche.model.response.JPushNotifaction;

import java.io.Serializable;

/**
 * Description:极光推送dialog弹框<br>
 */
public class JpushTipDialog extends Dialog {
    private JPushNotifaction bean;
    private JpushDialogOnclick mJpushDialogOnclick;

    public void setmJpushDialogOnclick(JpushDialogOnclick mJpushDialogOnclick) {
        this.mJpushDialogOnclick = mJpushDialogOnclick;
    }

    public JpushTipDialog(Activity activity, JPushNotifaction bean) {
        super(activity, R.style.Dialog);
        this.bean = bean;
    }

    @SuppressLint("InflateParams")
    public void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_jpush_tip, null);
        setContentView(view);

        TextView title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        // fastjson maps JSON keys onto Data's public fields by name, so the keys must match field
        // names such as msg_push_title; the variable is final because the go listener captures it.
        final JpushTipDialog.Data data = JSON.parseObject(bean.data, JpushTipDialog.Data.class);
        title.setText(data.msg_push_title);
        tv_content.setText(data.msg_push_content);
        //跳转
        view.findViewById(R.id.iv_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mJpushDialogOnclick != null) {
                    mJpushDialogOnclick.go(data);
                }
            }
        });
        //取消
        view.findViewById(R.id.iv_dissmiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mJpushDialogOnclick != null) {
                    mJpushDialogOnclick.cacle();
                }
            }
        });
        //添加背景图片
        switch (data.msg_push_sort) {
            case 0:
                view.findViewById(R.id.ll_bg).setBackgroundResource(R.drawable.jpushbg1);
                break;
            case 1:
                view.findViewById(R.id.ll_bg).setBackgroundResource(R.drawable.jpushbg1);
                break;
            case 2:
                view.findViewById(R.id.ll_bg).setBackgroundResource(R.drawable.jpushbg3);
                break;
            case 3:
                view.findViewById(R.id.ll_bg).setBackgroundResource(R.drawable.jpushbg2);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public interface JpushDialogOnclick {
        void go(Data data);

        void cacle();
    }

    /**
     * Serializable, so it can be put into an Intent or Bundle; its field names set the JSON keys
     * that the parse expects.
     */
    public static class Data implements Serializable {
        private static final long serialVersionUID = 7497393770342374799L;
        public int msg_push_sort;
        public String msg_push_cover;//封面url
        public String msg_push_link;
        public String msg_push_title;
        public String msg_push_content;
    }
}
