/*
 * Shows a single-wheel string picker in a dialog built on BasePickerView. The constructor stores
 * the PickerOptions and inflates the layout into contentContainer. It then styles the top bar and
 * buttons from those options, and WheelString fills the wheel from options.data with
 * options.checkedValue preselected. Either button dismisses the picker, but only submit first
 * passes the selected label and value to options.stringSelectListener.
 */
package com.melveren.yongche.common.widgets.timepicker;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melveren.yongche.common.R;
import com.melveren.yongche.common.widgets.timepicker.configure.PickerOptions;

/**
 * String selection picker with a single wheel.
 */

public class StringPickerView extends BasePickerView implements View.OnClickListener {

  /**
   * Tags set on the two buttons so the shared onClick can tell them apart.
   */
  private static final String TAG_SUBMIT = "submit";
  private static final String TAG_CANCEL = "cancel";

  private WheelString wheelString;

  public StringPickerView(PickerOptions pickerOptions) {
    super(pickerOptions.context);
    // Options must be assigned before initView, which reads the texts, colors and sizes from them.
    mPickerOptions = pickerOptions;
    initView(mPickerOptions.context);
  }

  private void initView(Context context) {
    initViews();
    initAnim();
    LayoutInflater.from(context).inflate(R.layout.pickerview_string, contentContainer);
    TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
    RelativeLayout rv_top_bar = (RelativeLayout) findViewById(R.id.rv_topbar);
    Button btnSubmit = (Button) findViewById(R.id.btnSubmit);
    Button btnCancel = (Button) findViewById(R.id.btnCancel);

    btnSubmit.setTag(TAG_SUBMIT);
    btnCancel.setTag(TAG_CANCEL);
    btnSubmit.setOnClickListener(this);
    btnCancel.setOnClickListener(this);
    // Null or empty option text falls back to the string resources; the title falls back to an
    // empty string.
    btnSubmit.setText(TextUtils.isEmpty(mPickerOptions.textContentConfirm) ? context.getResources().getString(R.string.pickerview_submit) : mPickerOptions.textContentConfirm);
    btnCancel.setText(TextUtils.isEmpty(mPickerOptions.textContentCancel) ? context.getResources().getString(R.string.pickerview_cancel) : mPickerOptions.textContentCancel);
    tvTitle.setText(TextUtils.isEmpty(mPickerOptions.textContentTitle) ? "" : mPickerOptions.textContentTitle);

    //Set the text color of Title
    btnSubmit.setTextColor(mPickerOptions.textColorConfirm);
    btnCancel.setTextColor(mPickerOptions.textColorCancel);
    tvTitle.setTextColor(mPickerOptions.textColorTitle);
    //Set up the background color of Title
    rv_top_bar.setBackgroundColor(mPickerOptions.bgColorTitle);
    //Text size of Set Top View
    btnSubmit.setTextSize(mPickerOptions.textSizeSubmitCancel);
    btnCancel.setTextSize(mPickerOptions.textSizeSubmitCancel);
    tvTitle.setTextSize(mPickerOptions.textSizeTitle);
    // Wheel container
    LinearLayout timePickerView = (LinearLayout) findViewById(R.id.timepicker);
    timePickerView.setBackgroundColor(mPickerOptions.bgColorWheel);

    // Initialize the string wheel
    initWheelString(timePickerView);
  }

  private void initWheelString(LinearLayout timepickerView) {
    // WheelString looks up its wheel inside this container, so this must run after the inflate
    // above.
    wheelString = new WheelString(timepickerView);

    wheelString.setData(mPickerOptions.data, mPickerOptions.checkedValue);

    // Whether the wheel is cyclic
    wheelString.setCyclic(mPickerOptions.cyclic);
  }

  @Override
  public void onClick(View v) {
    String tag = (String) v.getTag();
    // Only the submit tag reports a selection; cancel goes straight to dismiss.
    if (tag.equals(TAG_SUBMIT)) {
      returnData();
    }
    dismiss();
  }

  public void returnData() {
    // Without a listener the selection is dropped, though onClick still dismisses the dialog.
    if (mPickerOptions.stringSelectListener != null) {
      // The shown string is the data entry plus the suffix that WheelString appends, while value
      // is the raw entry.
      String showStr = wheelString.getString();
      String value = wheelString.getValue();
      mPickerOptions.stringSelectListener.onStringSelect(showStr, value);
    }
  }

}
