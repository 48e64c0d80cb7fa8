/*
 * Base class for the time-share order fragments. Subclasses receive the order through
 * bindOrderInfo and share helpers for toasts, a loading dialog that is reused, and a dialog that
 * chooses a map app for navigation. BEAN_KEY is the key subclasses use to store the order in
 * arguments and saved state. The loading dialog is created on first use and then reused, so
 * showLoading and dismissLoading always act on the same instance.
 */
package com.melveren.yongche.ui.timeshare;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.melveren.yongche.callback.ValueCallback;
import com.melveren.yongche.map.navigation.NavigationHelper;
import com.melveren.yongche.model.response.TimeShareOrderInfo;
import com.melveren.yongche.widgets.LoadingDialog;
import com.melveren.yongche.widgets.MapNaivDialog;

public abstract class TSBaseFragment extends Fragment {

  /**
   * 传递订单详情对象的键
   */
  public static final String BEAN_KEY = "key_bean";

  /**
   * 加载中弹窗
   */
  protected LoadingDialog loadingDialog;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  /**
   * 绑定订单详情
   */
  public abstract void bindOrderInfo(TimeShareOrderInfo bean);

  /**
   * 显示toast
   */
  protected void showToast(String messsage) {
    // Null or empty messages are skipped, so no blank toast appears.
    if (!TextUtils.isEmpty(messsage)) {
      Toast.makeText(getContext(), messsage, Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * 导航Dialog
   */
  protected void showMapChooser(final String latitude, final String longitude, final String naviSummary,
      final String endAddressTitle, final String cityCode, final String poiId,
      final boolean walking) {
    // The dialog reports the choice as an integer: 1 takes the navigateByAmap path and 2 takes the
    // navigateByBaidu path, while any other value does nothing. If the chosen app is not
    // installed, openMarket is called with its package name instead. The last argument is 2 when
    // walking and 1 otherwise; for example, walking=true with choice 2 calls navigateByBaidu(...,
    // 2).
    MapNaivDialog mapNaivDialog = new MapNaivDialog(getContext(), new ValueCallback<Integer>() {
      @Override
      public void onValue(Integer value) {
        if (value == 1) {
          if (NavigationHelper.getInstance().isAmapInstalled()) {
            if (walking) {
              NavigationHelper.getInstance()
                  .navigateByAmap(getContext(), latitude, longitude, naviSummary, endAddressTitle,
                      cityCode, poiId, 2);
            } else {
              NavigationHelper.getInstance()
                  .navigateByAmap(getContext(), latitude, longitude, naviSummary, endAddressTitle,
                      cityCode, poiId, 1);
            }
          } else {
            NavigationHelper.getInstance().openMarket(getContext(), "com.autonavi.minimap");
          }
        } else if (value == 2) {
          if (NavigationHelper.getInstance().isBaiduInstalled()) {
            if (walking) {
              NavigationHelper.getInstance()
                  .navigateByBaidu(getContext(), latitude, longitude, naviSummary, endAddressTitle,
                      cityCode, poiId, 2);
            } else {
              NavigationHelper.getInstance()
                  .navigateByBaidu(getContext(), latitude, longitude, naviSummary, endAddressTitle,
                      cityCode, poiId, 1);
            }
          } else {
            NavigationHelper.getInstance().openMarket(getContext(), "com.baidu.BaiduMap");
          }
        }
      }
    });
    mapNaivDialog.show();
  }

  /**
   * 展示加载中
   */
  protected void showLoading() {
    // The dialog is created on the first call and reused after that.
    if (loadingDialog == null) {
      loadingDialog = new LoadingDialog(getContext());
    }

    // A dialog that is already visible is dismissed and then shown again, so repeated calls still
    // use the one instance.
    if (loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
    loadingDialog.show();
  }

  /**
   * 关闭加载中
   */
  protected void dismissLoading() {
    // Does nothing if showLoading was never called.
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
  }
}
