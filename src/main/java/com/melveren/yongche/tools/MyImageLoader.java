package com.melveren.yongche.tools;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.c_2;
import com.nostra13.universalimageloader.core.d_2;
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
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        c_2 options = new c_2.a_2()
                .b(R.drawable.network_img_placeholder)
                .c(R.drawable.network_img_placeholder)
                .d(R.drawable.network_img_error)
                .b(true)
                .d(true)
                .e(true)
                .a(new com.nostra13.universalimageloader.core.b.e())
                .d();
        d_2.a().a(path.toString(), imageView, options);
    }

}
