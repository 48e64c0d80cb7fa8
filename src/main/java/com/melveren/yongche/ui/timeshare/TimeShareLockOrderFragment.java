/*
 * Shows a time-share order: the return station, the car number, model and seats, the range and
 * charge, and a running fee refreshed by polling. The order arrives as a Parcelable under
 * BEAN_KEY. It comes from the arguments on first creation or from saved state after recreation,
 * and is written back in onSaveInstanceState. onCreateView binds the views with ButterKnife, fills
 * them through bindOrderInfo and builds a timer that onStart starts and onStop cancels. Each tick
 * calls requestOrderFee, which fetches the fee for the order number and updates the price and
 * duration texts.
 */
package com.melveren.yongche.ui.timeshare;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melveren.yongche.R;
import com.melveren.yongche.analytics.AnalyticsEvents;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.TimeShareModel;
import com.melveren.yongche.model.request.TimeShareOrderSnRequest;
import com.melveren.yongche.model.response.NetworkInfo;
import com.melveren.yongche.model.response.TimeShareOrderFee;
import com.melveren.yongche.model.response.TimeShareOrderInfo;
import com.melveren.yongche.tools.CountDownTimerHelper;
import com.melveren.yongche.tools.NumberUtils;
import com.melveren.yongche.tools.ObjectUtils;
import com.melveren.yongche.ui.common.NetworkDetailActivity;
import com.melveren.yongche.webview.CommentWebviewActivity;

import java.util.Locale;

public class TimeShareLockOrderFragment extends TSBaseFragment {

  public static final String TAG = "TimeShareLockOrderFragm";

  /**
   * 订单实体
   */
  private TimeShareOrderInfo orderInfo;

  @BindView(R.id.tvCurrentPrice) TextView tvCurrentPrice;
  @BindView(R.id.tvCurrentDays) TextView tvCurrentDays;
  @BindView(R.id.tvDaysUnit) TextView tvDaysUnit;
  @BindView(R.id.tvCurrentMinute) TextView tvCurrentMinute;
  @BindView(R.id.tvReturnStation) TextView tvReturnStation;
  @BindView(R.id.returnStation) LinearLayout returnStation;
  @BindView(R.id.ivStationCasual) ImageView ivStationCasual;

  /**
   * 车牌号
   */
  @BindView(R.id.tvCarNumber) TextView tvCarNumber;

  /**
   * 车型与座位数
   */
  @BindView(R.id.tvCarModel) TextView tvCarModel;

  /**
   * 续航以及剩余电量
   */
  @BindView(R.id.tvSocAndRemainMileage) TextView tvSocAndRemainMileage;

  /**
   * 定时器
   */
  CountDownTimerHelper countDownTimer;

  public TimeShareLockOrderFragment() {
    // Required empty public constructor
  }

  /**
   * The order goes through the arguments Bundle so it is still there when the fragment is
   * recreated; onCreate reads it back under BEAN_KEY.
   */
  public static TimeShareLockOrderFragment newInstance(TimeShareOrderInfo bean) {
    TimeShareLockOrderFragment fragment = new TimeShareLockOrderFragment();
    Bundle args = new Bundle();
    args.putParcelable(BEAN_KEY, bean);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Saved state is checked before the arguments, so an order later replaced through
    // bindOrderInfo takes priority over the one first passed in.
    if (savedInstanceState != null) { // 恢复保存的状态
      orderInfo = savedInstanceState.getParcelable(BEAN_KEY);
    } else if (getArguments() != null) {
      orderInfo = getArguments().getParcelable(BEAN_KEY);
    }
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // If no order was ever set, nothing is saved and onCreate falls back to the arguments.
    if (orderInfo != null) {
      outState.putParcelable(BEAN_KEY, orderInfo);
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view =
        inflater.inflate(R.layout.fragment_time_share_lock_order, container, false);
    ButterKnife.bind(this, view);
    if (orderInfo != null) { // 绑定订单数据
      bindOrderInfo(orderInfo);
    }
    // 轮询计算费用
    countDownTimer = new CountDownTimerHelper(60 * 1000, 30 * 1000);
    // onFinish cancels and restarts the same timer, so fee requests keep going in a loop until
    // onStop cancels it. onStart starts the timer again each time the fragment starts.
    countDownTimer.setListener(new CountDownTimerHelper.CountDownListener() {
      @Override public void onTick(long millisUntilFinished) {
        requestOrderFee();
      }

      @Override public void onFinish() {
        countDownTimer.cancel();
        countDownTimer.start();
      }
    });
    return view;
  }

  @Override public void onStart() {
    super.onStart();
    if (countDownTimer != null) {
      countDownTimer.start();
    }
  }

  @Override public void onStop() {
    super.onStop();
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
  }

  /**
   * Writes straight to the bound views, so it needs a non-null order and must run after
   * ButterKnife.bind in onCreateView. It also replaces the stored order that is saved and polled.
   */
  @Override public void bindOrderInfo(TimeShareOrderInfo orderInfo) {
    this.orderInfo = orderInfo;

    NetworkInfo returnStation = orderInfo.getReturnStation();
    if (returnStation != null) {
      Boolean open = returnStation.getOpen();
      // getOpen returns a Boolean, so null counts as closed. The tag records whether the row shows
      // an open station, and only an open station gets the detail icon.
      if (open != null && open) { // 网点开启状态
        tvReturnStation.setText(ObjectUtils.nullToEmpty(returnStation.getName()));
        tvReturnStation.setCompoundDrawablesWithIntrinsicBounds(null, null,
            getResources().getDrawable(R.drawable.network_detail_icon), null);
        tvReturnStation.setTag(true);
      } else {
        tvReturnStation.setText("所选还车点已关闭");
        tvReturnStation.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tvReturnStation.setTag(false);
      }

      // Calling equals on the constant also handles a null type code, which then hides the icon.
      if ("casual".equals(returnStation.getTypeCode())) { // 随意点
        ivStationCasual.setVisibility(View.VISIBLE);
      } else {
        ivStationCasual.setVisibility(View.GONE);
      }
    } else {
      tvReturnStation.setText("未设置还车网点");
      tvReturnStation.setCompoundDrawablesWithIntrinsicBounds(null, null,
          getResources().getDrawable(R.drawable.arrow_right_into), null);
      tvReturnStation.setTag(false);
    }

    tvCarNumber.setText(ObjectUtils.nullToEmpty(orderInfo.getCarNumber()));
    // For example, genre "A" with 5 seats gives "A·5座"; a null genre name becomes an empty string
    // first.
    tvCarModel.setText(ObjectUtils.nullToEmpty(orderInfo.getCarGenreName()) + "·" + orderInfo.getCarSeat() + "座");
    tvSocAndRemainMileage.setText(NumberUtils.formatNumber(orderInfo.getRemainMileage()) + "km"
        + NumberUtils.formatNumber(orderInfo.getSoc())
        + "%电量");
  }



  /**
   * 轮询计算费用
   */
  final void requestOrderFee() {
    // Ticks that come before any order is set send no request.
    if (orderInfo != null) {
      TimeShareOrderSnRequest orderSnRequest = new TimeShareOrderSnRequest();
      orderSnRequest.setOrderSn(orderInfo.getOrderSn());
      TimeShareModel.getInstance().userOrderFee(orderSnRequest, new ModelCallBack() {

        @Override public void success(Object object) {
          TimeShareOrderFee orderFee = (TimeShareOrderFee) object;
          if (orderFee != null) {
            orderFee.getFeeItems();
            // Locale.CHINA fixes the decimal point, and %.2f gives two places, so a total of 12.5
            // shows as "12.50".
            tvCurrentPrice.setText(
                String.format(Locale.CHINA, "%.2f", orderFee.getTotalAmount()));
            // 按天、分钟显示
            if (orderFee.getDays() <= 0) {
              tvDaysUnit.setVisibility(View.GONE);
              tvCurrentDays.setText("");
              tvCurrentMinute.setText(String.valueOf(orderFee.getMinutes()));
            } else {
              tvDaysUnit.setVisibility(View.VISIBLE);
              tvCurrentDays.setText(String.valueOf(orderFee.getDays()));
              tvCurrentMinute.setText(String.valueOf(orderFee.getMinutes()));
            }
          }
        }

        @Override public void error(int errorCode, String msg) {

        }
      });
    }
  }

  /**
   * Opens the casual return point rules page in the web view activity, then logs the click through
   * AnalyticsEvents.
   */
  @OnClick(R.id.ivStationCasual) void ivStationCasual() {
    Intent intent = new Intent(getContext(), CommentWebviewActivity.class);
    String url = "https://h5.carshare.example/app/static/casual-rule/";
    intent.putExtra("url", url);
    startActivity(intent);
    AnalyticsEvents.onCasualRuleClick(getContext());
  }

  @OnClick(R.id.tvCurrentFee) void feeDetail() {

  }

  /**
   * The guide URL comes from the order; with no order a toast is shown instead.
   */
  @OnClick(R.id.iv_wheel) void drivingGuide() {
    if (orderInfo != null) {
      Intent intent = new Intent(getContext(), CommentWebviewActivity.class);
      intent.putExtra("url", orderInfo.getDriverGuide());
      startActivity(intent);
    } else {
      showToast("订单详情为空！");
    }
  }

  /**
   * 显示还车网点详情
   */
  @OnClick(R.id.returnStation) void returnStationDetail() {
    // Only an open station opens NetworkDetailActivity with its id. A closed or missing station
    // does nothing here, which matches bindOrderInfo showing the detail icon only for an open
    // station.
    if (orderInfo != null) {
      NetworkInfo returnStation = orderInfo.getReturnStation();
      if (returnStation != null) {
        Boolean open = returnStation.getOpen();
        if (open != null && open) { // 开启状态
          Intent intent = new Intent(getContext(), NetworkDetailActivity.class);
          intent.putExtra(NetworkDetailActivity.INTENT_NETWORK_ID, returnStation.getId());
          startActivity(intent);
        }
      }
    } else {
      showToast("订单详情为空！");
    }
  }
}
