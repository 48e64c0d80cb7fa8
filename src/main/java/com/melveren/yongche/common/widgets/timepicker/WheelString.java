package com.melveren.yongche.common.widgets.timepicker;

import android.view.View;

import com.melveren.yongche.common.R;
import com.melveren.yongche.common.widgets.timepicker.adapter.ArrayWheelAdapter;
import com.melveren.yongche.common.widgets.timepicker.model.TimeCarrier;
import com.melveren.yongche.common.widgets.timepicker.wheelview.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class WheelString {

  private static final String TAG = "WheelString";

  private View view;

  private WheelView mWheelView;

  private List<TimeCarrier> mList = new ArrayList<>();

  public WheelString(View view) {
    super();
    this.view = view;
    setView(view);
  }

  /**
   * Each entry shows the raw string with "天" appended and keeps the raw string as its value. For
   * example, "3" shows as "3天" with value "3".
   */
  public void setData(ArrayList<String> data, String checkedValue) {

    int checkedPosition = -1;

    mWheelView = (WheelView) view.findViewById(R.id.wheelView);

    for (int i = 0; i < data.size(); i++) {
      TimeCarrier carrier = new TimeCarrier();
      carrier.setShowStr(data.get(i) + "天");
      carrier.setValue(data.get(i));
      mList.add(carrier);

      // find the position of target string
      if (checkedPosition == -1) {
        // The match is against the shown string, so checkedValue must carry the suffix ("3天", not
        // "3"). Only the first match counts. If nothing matches, -1 is what setCurrentItem
        // receives.
        if (carrier.getShowStr().equals(checkedValue)) {
          checkedPosition = i;
        }
      }
    }

    mWheelView.setAdapter(new ArrayWheelAdapter(mList));// 设置数据集
    mWheelView.setCurrentItem(checkedPosition);

  }

  public void setView(View view) {
    this.view = view;
  }

  public View getView() {
    return view;
  }

  /**
   * Get the shown string of the current wheel item.
   *
   * @return The shown string of the selected item.
   */
  public String getString() {
    // Indexes mList by the wheel's current item, so the adapter must wrap this same list.
    return mList.get(mWheelView.getCurrentItem()).getShowStr();
  }

  /**
   * Get the value of the current wheel.
   *
   * @return The carrier's value.
   */
  public String getValue() {
    return mList.get(mWheelView.getCurrentItem()).getValue();
  }

  /**
   * Sets whether the wheel is circulatory
   */
  public void setCyclic(boolean cyclic) {
    mWheelView.setCyclic(cyclic);
  }
}
