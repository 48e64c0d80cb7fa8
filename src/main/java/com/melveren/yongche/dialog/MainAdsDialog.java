/*
 * Shows a dialog with a looping image pager built from a list of ad entries, plus page indicator
 * dots and a close button. The caller passes the context, theme and list to the public
 * constructor. onCreate then inflates the layout, gives the list to a LoopBannerAdapter attached
 * to the pager, and sets the hint view and its padding. Tapping the close image dismisses the
 * dialog.
 */
package com.melveren.yongche.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import com.melveren.yongche.R;
import com.melveren.yongche.adapter.LoopBannerAdapter;
import com.melveren.yongche.model.response.ADSInfoVo;
import com.melveren.yongche.widgets.loopbanner.IconHintView;
import com.melveren.yongche.widgets.loopbanner.OnItemClickListener;
import com.melveren.yongche.widgets.loopbanner.RollPagerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：首页广告弹屏
 */
public class MainAdsDialog extends AlertDialog {

  private LoopBannerAdapter mLoopAdapter;
  private List<ADSInfoVo.DataBean> imgList = new ArrayList<>();
  /**
   * Only the three-argument constructor sets this. onCreate hands it to the adapter and the hint
   * view, so after the other constructors it is null at that point.
   */
  private Context context;

  protected MainAdsDialog(@NonNull Context context) {
    super(context);
  }

  protected MainAdsDialog(@NonNull Context context, @StyleRes int themeResId) {
    super(context, themeResId);
  }

  public MainAdsDialog(Context context, int themeResId, List<ADSInfoVo.DataBean> imgList) {
    super(context, themeResId);
    this.context = context;
    // The caller's list replaces the empty default and is passed as it is to the adapter created
    // in onCreate.
    this.imgList = imgList;
  }

  protected MainAdsDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The layout must be set first, or findViewById finds neither the pager nor the close image.
    setContentView(R.layout.dialog_main_ads);

    RollPagerView mRollPagerView = (RollPagerView) findViewById(R.id.vp_main_ads);
    mLoopAdapter = new LoopBannerAdapter(mRollPagerView, context, imgList);
    mRollPagerView.setAdapter(mLoopAdapter);
    mRollPagerView.setHintView(new IconHintView(context, R.drawable.dot_loop_banner_pre, R.drawable.dot_loop_banner_nor));
    mRollPagerView.setHintPadding(0, 0, 0, 70);

    mRollPagerView.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(int position) {
      }
    });


    /**
     * 关闭
     */
    ((ImageView)findViewById(R.id.iv)).setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        dismiss();
      }
    });

  }


}
