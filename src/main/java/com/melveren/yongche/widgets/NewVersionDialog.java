/*
 * A dialog announcing an app update that cannot be dismissed by back press or outside touch.
 * onCreate builds the views from the stored version info: a title with the version name, a file
 * size line and the description, each turning null into empty text. Confirm closes the dialog and
 * passes the version info to dialogEvent. Cancel, shown only when the update is not forced, closes
 * it and calls cancelEvent. The window is centered and sized from 322 by 452 dp.
 */
package com.melveren.yongche.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melveren.yongche.R;
import com.melveren.yongche.callback.SimpleCallback;
import com.melveren.yongche.callback.ValueCallback;
import com.melveren.yongche.model.response.ResponseVersion;
import com.melveren.yongche.tools.AppUtils2;
import com.melveren.yongche.tools.ObjectUtils;

public class NewVersionDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private ResponseVersion.VersionInfo mVersion;
    private ValueCallback<ResponseVersion.VersionInfo> mDialogEvent;
    private SimpleCallback mCancelEvent;

    public NewVersionDialog(@NonNull Context context,
                            @NonNull ResponseVersion.VersionInfo versionInfo,
                            @NonNull ValueCallback<ResponseVersion.VersionInfo> dialogEvent,
                            SimpleCallback cancelEvent) {
        super(context, R.style.Dialog);
        mContext = context;
        mVersion = versionInfo;
        mDialogEvent = dialogEvent;
        mCancelEvent = cancelEvent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_new_version, null);
        TextView dialogTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView versionName = (TextView) view.findViewById(R.id.tv_message);
        TextView content = (TextView) view.findViewById(R.id.tv_content);
        TextView buttonSave = (TextView) view.findViewById(R.id.tv_confirm);
        TextView cancelBtn = (TextView) view.findViewById(R.id.tv_cancel);

        buttonSave.setOnClickListener(this);

        // Without version info, the texts keep their layout defaults and the cancel button gets no
        // click listener, so it does nothing when tapped.
        if (mVersion != null) {
            // A forced update offers no way to cancel
            if (mVersion.getIsForceUpdate() == 1) {
                cancelBtn.setVisibility(View.GONE);
            } else {
                // Any value other than 1 counts as not forced, and only this branch gives the
                // cancel button its listener.
                cancelBtn.setVisibility(View.VISIBLE);
                cancelBtn.setOnClickListener(this);
            }
            dialogTitle.setText(
                    new StringBuilder("发现新版本：").append(ObjectUtils.nullToEmpty(mVersion.getVersionName())));
            versionName.setText(
                    new StringBuilder("文件大小：").append(ObjectUtils.nullToEmpty(mVersion.getFileSize())));
            content.setText(ObjectUtils.nullToEmpty(mVersion.getVersionDescription()));
        }

        setContentView(view);

        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            params.gravity = Gravity.CENTER;
            // The size is fixed rather than wrapping the content, so the layout has to fit long
            // descriptions inside it.
            params.height = AppUtils2.dpToPx(452.0F);
            params.width = AppUtils2.dpToPx(322.0F);
            dialogWindow.setAttributes(params);
        }

        // With back press and outside touches disabled, the buttons are the only way to close the
        // dialog, and a forced update leaves only confirm.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                // The dialog is dismissed before the callback runs, so the callback works after
                // this dialog is closed.
                dismiss();
                if (mDialogEvent != null)
                    mDialogEvent.onValue(mVersion);
                break;
            case R.id.tv_cancel:
                dismiss();
                if (mCancelEvent != null)
                    mCancelEvent.onDone();
                break;
            // Other ids are ignored; only the two buttons are registered with this listener.
            default:
                break;
        }
    }
}
