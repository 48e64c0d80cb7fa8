/*
 * Shows one station's name and address from a NetworkInfo, and turns route-planning results and
 * taps into EventBus traffic. The NetworkInfo arrives through newInstance arguments, is kept
 * across recreation in the saved state, and is rendered by createView, which an analytics aspect
 * reaches through StationCreateViewClosure from onCreateView. While started, the fragment listens
 * for PoiRoutePlanEvent to show a distance. Taps on the intro row or the set-network text post
 * events, and each click is also reported to a click aspect.
 */
package com.melveren.yongche.ui.timeshare.poi;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.runtime.FragmentAspectj;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.melveren.yongche.R;
import com.melveren.yongche.message.PoiRoutePlanEvent;
import com.melveren.yongche.message.ToNetworkDetailWrapper;
import com.melveren.yongche.model.response.NetworkInfo;
import com.melveren.yongche.tools.ObjectUtils;

import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TSPoiStationFragment extends Fragment implements View.OnClickListener {

  public static final String TAG = "TSPoiStationFragment";

  /**
   * Static descriptions of the onCreateView and onClick executions, built once when the class
   * loads and reused for every join point made later.
   */
  private static JoinPoint.StaticPart onCreateViewJoinPoint = null;
  private static JoinPoint.StaticPart onClickJoinPoint = null;

  private TextView tvCoordName;
  private TextView tvCoordAddress;
  private TextView tvNaivText;
  private TextView tvSetGiveCarNetwork;

  private NetworkInfo bean;

  static {
    initJoinPoints();
  }

  // Join points handed to the analytics aspects for onCreateView and onClick.
  private static void initJoinPoints() {
    Factory factory = new Factory("TSPoiStationFragment.java", TSPoiStationFragment.class);
    onCreateViewJoinPoint = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onCreateView", "com.melveren.yongche.ui.timeshare.poi.TSPoiStationFragment",
            "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
            "inflater:container:savedInstanceState", "", "android.view.View"), 75);
    onClickJoinPoint = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onClick", "com.melveren.yongche.ui.timeshare.poi.TSPoiStationFragment",
            "android.view.View", "v", "", "void"), 128);
  }

  /**
   * Passing the bean through arguments lets the framework hand it back when it recreates the
   * fragment.
   */
  public static TSPoiStationFragment newInstance(NetworkInfo bean) {
    TSPoiStationFragment fragment = new TSPoiStationFragment();
    Bundle b = new Bundle();
    b.putParcelable("bean", bean);
    fragment.setArguments(b);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Saved state takes precedence over arguments, so a bean later replaced through
    // bindNetworkInfo survives recreation; with neither present, bean stays null.
    if (savedInstanceState != null) {
      bean = savedInstanceState.getParcelable("bean");
    } else if (getArguments() != null) {
      bean = getArguments().getParcelable("bean");
    }
  }

  /**
   * When bean is null nothing is written, and on restore onCreate still takes the saved-state
   * branch and reads null rather than the arguments.
   */
  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (bean != null) {
      outState.putParcelable("bean", bean);
    }
  }

  /**
   * Assigns the text view fields before calling bindNetworkInfo, which writes to them, so that
   * order must be kept.
   */
  static final View createView(TSPoiStationFragment fragment, LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState, JoinPoint joinPoint) {
    View v = inflater.inflate(R.layout.fragment_give_car_coord, container, false);
    ImageView ivIconLeft = (ImageView) v.findViewById(R.id.iv_icon_left);
    ivIconLeft.setImageResource(R.drawable.coord_huan_icon);
    LinearLayout llNetworkIntro = (LinearLayout) v.findViewById(R.id.ll_network_intro);
    // The fragment itself handles clicks for both the intro row and the set-network text and tells
    // them apart by id in onClick.
    llNetworkIntro.setOnClickListener(fragment);
    fragment.tvCoordName = (TextView) v.findViewById(R.id.tv_coord_name);
    fragment.tvCoordAddress = (TextView) v.findViewById(R.id.tv_coord_address);
    fragment.tvNaivText = (TextView) v.findViewById(R.id.tv_naiv_text);
    fragment.tvSetGiveCarNetwork = (TextView) v.findViewById(R.id.tv_set_give_car_network);
    fragment.tvSetGiveCarNetwork.setOnClickListener(fragment);
    fragment.bindNetworkInfo(fragment.bean);
    return v;
  }

  @Override
  @Nullable
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    try {
      JoinPoint joinPoint = Factory.makeJP(onCreateViewJoinPoint, this, this,
          new Object[]{inflater, container, savedInstanceState});
      FragmentAspectj aspectj = FragmentAspectj.aspectOf();
      // Element order must match the slots StationCreateViewClosure reads.
      Object[] state = {this, inflater, container, savedInstanceState, joinPoint};
      // The aspect decides when the closure runs, and the view returned is whatever the aspect
      // passes back.
      return (View) aspectj.fragmentOnCreateViewMethod(
          new StationCreateViewClosure(state).linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      // Checked throwables from the aspect are rethrown as they are, not wrapped.
      throw sneakyThrow(throwable);
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // Paired with the unregister in onStop, so distance events arrive only while the fragment is
    // started.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void receiveRoutePlan(PoiRoutePlanEvent event) {
    double distance = event.getDistance();
    // A distance of 1534 shows as "1.5km", 999.9 shows as "999m" because the int cast truncates,
    // and zero or a negative value clears the text.
    if (distance >= 1000) {
      tvNaivText.setText(String.format(Locale.CHINA, "%.1fkm", distance / 1000));
    } else if (distance > 0.0) {
      tvNaivText.setText(String.format(Locale.CHINA, "%dm", (int) distance));
    } else {
      tvNaivText.setText("");
    }
  }

  /**
   * Also callable from outside to switch the station; it writes to the text views, so it must run
   * after createView.
   */
  public void bindNetworkInfo(NetworkInfo bean) {
    this.bean = bean;
    if (this.bean != null) {
      tvCoordName.setText(ObjectUtils.nullToEmpty(this.bean.getName()));
      tvCoordAddress.setText(ObjectUtils.nullToEmpty(this.bean.getAddress()));
    } else {
      tvCoordName.setText("");
      tvCoordAddress.setText("");
    }
  }

  @Override public void onClick(View v) {
    try {
      // Built before the switch so the aspect in the finally block receives it even when posting
      // throws.
      JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
      try {
        switch (v.getId()) {
          case R.id.ll_network_intro:
            // The intro row posts the bean wrapped in ToNetworkDetailWrapper, while the
            // set-network text posts the bare bean; bean may be null in both cases.
            EventBus.getDefault().post(new ToNetworkDetailWrapper(bean));
            break;
          case R.id.tv_set_give_car_network:
            EventBus.getDefault().post(bean);
            break;
          default:
            break;
        }
      } finally {
        ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
      }
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at run time, so the original throwable propagates unwrapped; the
    // RuntimeException return type only lets callers write throw sneakyThrow(...).
    throw (T) thrown;
  }
}
