/*
 * Builds Universal Image Loader display options for three placeholder styles, and each call
 * returns a new object. All three cache in memory and on disk, stretch the bitmap exactly to the
 * target size and decode it as RGB_565. They differ in which states show the placeholder and in
 * how the bitmap reaches the view.
 */
package com.melveren.yongche.tools;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.melveren.yongche.R;

public class DisplayOptions {

    /**
     * 普通图片占位符
     *
     * @param resourceId 占位符ID
     * @return DisplayImageOptions
     */
    public static DisplayImageOptions plainOptions(int resourceId) {
        // One resource covers both a missing URI and a failed load. No loading image is set, and
        // the view is cleared before each load.
        return new DisplayImageOptions.Builder()
                .showImageForEmptyUri(resourceId)
                .showImageOnFail(resourceId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(true)
                .build();
    }


    /**
     * 圆角图片占位符
     *
     * @param resourceId 占位符ID
     * @return DisplayImageOptions
     */
    public static DisplayImageOptions roundedOptions(int resourceId) {
        // Uses the same placeholders, but applies EXIF orientation, fades the bitmap in over 100
        // ms and does not clear the view first.
        return new DisplayImageOptions.Builder()
                .showImageForEmptyUri(resourceId)
                .showImageOnFail(resourceId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(100))
                .build();
    }

    /**
     * Also sets a loading image. An id of 0 maps all three states to R.drawable.loading, so
     * placeholderOptions(0) shows that drawable while loading, for an empty URI and on failure.
     */
    public static DisplayImageOptions placeholderOptions(int resourceId) {
        //资源ID为0时使用默认的loading图
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(resourceId == 0 ? R.drawable.loading : resourceId)
                .showImageForEmptyUri(resourceId == 0 ? R.drawable.loading : resourceId)
                .showImageOnFail(resourceId != 0 ? resourceId : R.drawable.loading)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .resetViewBeforeLoading(true)
                .build();
    }
}
