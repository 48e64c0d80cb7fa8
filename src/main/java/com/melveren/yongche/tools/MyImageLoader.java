/*
 * Adapts the Banner library's ImageLoader to Universal Image Loader. displayImage casts the view
 * to ImageView and forwards to loadImage. loadImage stretches the image to fill the view and
 * requests it with memory and disk caching, a placeholder drawable for loading or empty URIs and
 * an error drawable for failures.
 */
package com.melveren.yongche.tools;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.melveren.yongche.R;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner图片加载器
 */
public class MyImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, View imageView) {
        loadImage(context, path, (ImageView) imageView);
    }

    /**
     * 加载图片
     */
    public void loadImage(Context context, Object path, ImageView imageView) {
        // FIT_XY ignores the aspect ratio so each banner page is filled completely.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.network_img_placeholder)
                .showImageForEmptyUri(R.drawable.network_img_placeholder)
                .showImageOnFail(R.drawable.network_img_error)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
                .build();
        // path is turned into a string with toString, so a null path throws. The Universal Image
        // Loader singleton must already be initialised with a configuration.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(path.toString(), imageView, options);
    }

}
