/*
 * Builds one of two dialogs from the mode: mode 2 shows a tappable list of the two sex options,
 * and every other mode shows a date picker with cancel and confirm buttons. Either way the chosen
 * text reaches the callback together with the mode, and nothing is sent when the dialog is
 * cancelled.
 */
package com.melveren.yongche.widgets;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ListView;

import com.melveren.yongche.callback.IntStringCallback;

import java.util.Calendar;
import java.util.Locale;

/**
 * Picks the sex (mode 2, answers "男" or "女") or the birthday (mode 3, answers yyyy-MM-dd, no
 * later than today). The answer goes to the callback with the mode as its code.
 */
public class DateTimePickDialog extends AlertDialog {

    public DateTimePickDialog(Activity activity, final IntStringCallback callback, final int mode) {
        super(activity);
        if (mode == 2) {
            setTitle("选择性别");
            final String[] sexes = {"男", "女"};
            ListView list = new ListView(activity);
            list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, sexes));
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Closes the list dialog itself, since it has no buttons that would close it.
                    dismiss();
                    if (callback != null) callback.onResult(mode, sexes[position]);
                }
            });
            setView(list);
        } else {
            setTitle("选择生日");
            final DatePicker picker = new DatePicker(activity);
            // Caps the picker at the moment the dialog is built, so later days cannot be picked.
            picker.setMaxDate(Calendar.getInstance().getTimeInMillis());
            setView(picker);
            setButton(BUTTON_NEGATIVE, "取消", (OnClickListener) null);
            setButton(BUTTON_POSITIVE, "确定", new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (callback != null) {
                        // DatePicker months count from 0, hence the +1; e.g. month index 0 and day
                        // 5 give "-01-05" with zero padding.
                        callback.onResult(mode, String.format(Locale.CHINA, "%04d-%02d-%02d",
                                picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth()));
                    }
                }
            });
        }
    }
}
