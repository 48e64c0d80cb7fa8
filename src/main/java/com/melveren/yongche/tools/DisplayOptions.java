package com.melveren.yongche.tools;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.melveren.yongche.R;

/**
 * Image loader option presets. All of them scale to the exact target size and decode as RGB_565,
 * which is two bytes per pixel with no alpha.
 */
public class DisplayOptions {

    /**
     * 普通图片占位符
     *
     * @param resourceId 占位符ID
     * @return DisplayImageOptions
     */
    public static DisplayImageOptions plainOptions(int resourceId) {
        // The same resourceId is passed to both calls, and a 0 here is used as is, not replaced.
        return new DisplayImageOptions.Builder()
                .c(resourceId)
                .d(resourceId)
                .b(true)
                .d(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .a(true)
                .build();
    }


    /**
     * 圆角图片占位符
     *
     * @param resourceId 占位符ID
     * @return DisplayImageOptions
     */
    public static DisplayImageOptions roundedOptions(int resourceId) {
        return new DisplayImageOptions.Builder()
                .c(resourceId)
                .d(resourceId)
                .b(true)
                .d(true)
                .e(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .e(true)
                .a(new com.nostra13.universalimageloader.core.b.b(100))
                .build();
    }

    /**
     * Passing 0 substitutes R.drawable.loading wherever the resource ID is used, so callers with
     * no placeholder of their own can pass 0.
     */
    public static DisplayImageOptions placeholderOptions(int resourceId) {
        //资源ID为0时使用默认的loading图
        return new DisplayImageOptions.Builder()
                .b(resourceId == 0 ? R.drawable.loading : resourceId)
                .c(resourceId == 0 ? R.drawable.loading : resourceId)
                .d(resourceId != 0 ? resourceId : R.drawable.loading)
                .b(true)
                .c(true)
                .e(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .e(true)
                .a(true)
                .build();
    }
}
