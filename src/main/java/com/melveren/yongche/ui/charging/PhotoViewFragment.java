/*
 * Shows one image, given by a url in the arguments, in a LargeImageView. Glide downloads the url
 * to a local file and the view then decodes that file itself. If the url is empty nothing is
 * loaded and the view keeps the visibility set in its layout.
 */
package com.melveren.yongche.ui.charging;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.shizhefei.view.largeimage.LargeImageView;
import com.melveren.yongche.R;

import java.io.File;

/**
 * 照片显示Fragment
 */

public class PhotoViewFragment extends Fragment {
    LargeImageView imageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo_view, container, false);

        imageView = (LargeImageView) view.findViewById(R.id.liv_image);
        // The arguments must hold a url entry before the fragment is shown, because getArguments
        // is read without a null check.
        String url = getArguments().getString("url");
        if (!TextUtils.isEmpty(url)) {
            Glide.with(this).load(url).downloadOnly(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                    showImage(resource, glideAnimation);
                }

                public void showImage(File file, @SuppressWarnings("unchecked") GlideAnimation<? super File> glideAnimation) {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.computeHorizontalScrollRange();
                    // The view gets a decoder factory for the downloaded file rather than a ready
                    // bitmap, and does the decoding itself.
                    imageView.setImage(new com.shizhefei.view.largeimage.factory.FileBitmapDecoderFactory(file));
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    // When the download fails the image view is hidden instead of showing an error
                    // image.
                    imageView.setVisibility(View.GONE);
                }
            });
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
