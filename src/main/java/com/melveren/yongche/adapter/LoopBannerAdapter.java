/*
 * Supplies the pages of a looping banner carousel from a list of advertisement beans, giving
 * LoopPagerAdapter the real item count through getRealCount and building each page in getView.
 * Each page is a new RoundImageView stretched to fill the container, with the bean's pop image URL
 * loaded by Glide over a placeholder drawable. Tapping a page opens CommentWebviewActivity with
 * the bean's name as "title" and its link as "url". It then reports the tap through
 * AdvertisementParams with the advertisement id and title, an empty third value, and the region
 * code and city name read with PreferenceHelper.getBase64String.
 */
package com.melveren.yongche.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.melveren.yongche.R;
import com.melveren.yongche.model.response.ADSInfoVo;
import com.melveren.yongche.params.AdvertisementParams;
import com.melveren.yongche.tools.PreferenceHelper;
import com.melveren.yongche.webview.CommentWebviewActivity;
import com.melveren.yongche.widgets.RoundImageView;
import com.melveren.yongche.widgets.loopbanner.LoopPagerAdapter;
import com.melveren.yongche.widgets.loopbanner.RollPagerView;

import java.util.ArrayList;
import java.util.List;

public class LoopBannerAdapter extends LoopPagerAdapter {
    private List<ADSInfoVo.DataBean> banners = new ArrayList<>();
    private Context context;
    public LoopBannerAdapter(RollPagerView view, Context mContext, List<ADSInfoVo.DataBean> banners) {
        super(view);
        this.context = mContext;
        this.banners = banners;
    }

    @Override
    public View getView(ViewGroup container, final int position) {
        // A fresh view is built on every call and nothing is recycled, so all page content must
        // come from banners.
        RoundImageView view = new RoundImageView(context);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,CommentWebviewActivity.class);
                ADSInfoVo.DataBean bean = banners.get(position);
                intent.putExtra("title",bean.getName());
                intent.putExtra("url",banners.get(position).getLink());
                context.startActivity(intent);

                String regionCode = PreferenceHelper.getBase64String("region_code");
                String cityName = PreferenceHelper.getBase64String("city_name");
                //广告位点击,广告点击
                AdvertisementParams.buildAdvertisementParams(context,bean.getAdvertisement_id(),bean.getAdvertisement_title(),"",regionCode,cityName);

            }
        });
        view.setScaleType(ImageView.ScaleType.FIT_XY);

        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // With an empty list Glide is skipped, so the page stays a blank view with no placeholder.
        if(banners.size()>0){
            Glide.with(context).load(banners.get(position).getPop_image_url()).placeholder(R.drawable.img_promotion_ver).into(view);
        }
        return view;
    }


    @Override
    public int getRealCount() {
        return banners.size();
    }
}
