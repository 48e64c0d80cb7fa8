// Stand-in for the TakePhoto library (not served by any registry). The camera and the gallery are
// devices and are not rebuilt: a "capture" writes a plain image to the given file, a "gallery
// pick" writes one to the cache folder, and either is then compressed as the CompressConfig asks
// and handed back through takeSuccess on the main thread.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class TakePhotoImpl implements TakePhoto {
    private static final int PICTURE_WIDTH = 1600;
    private static final int PICTURE_HEIGHT = 1200;

    private final Activity activity;
    private final TakeResultListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CompressConfig compressConfig;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** No picker activity is started, so there is no pending state to restore. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** The stand-in's pictures carry no rotation, so there is nothing for the options to correct. */
    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        compressConfig = config;
    }

    @Override
    public void onPickFromGallery() {
        deliver(new File(activity.getCacheDir(), "gallery_" + System.currentTimeMillis() + ".jpg"), Color.rgb(141, 110, 99));
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        deliver(new File(outPutUri.getPath()), Color.rgb(96, 125, 139));
    }

    private void deliver(final File picture, final int color) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = Bitmap.createBitmap(PICTURE_WIDTH, PICTURE_HEIGHT, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(color);
                    write(picture, bitmap, 90);
                    String compressPath = compressConfig == null ? null : compress(picture).getPath();
                    listener.takeSuccess(new TResult(new TImage(compressPath)));
                } catch (IOException e) {
                    listener.takeFail(new TResult(null), "图片保存失败：" + e.getMessage());
                }
            }
        });
    }

    /** Scales the picture so its longer side is at most maxPixel, then lowers the JPEG quality until it fits maxSize. */
    private File compress(File picture) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(picture.getPath());
        if (bitmap == null) {
            throw new IOException("cannot read " + picture);
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        int maxPixel = compressConfig.getMaxPixel();
        if (maxPixel > 0 && longer > maxPixel) {
            float scale = (float) maxPixel / longer;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        File out = new File(activity.getCacheDir(), "compress_" + picture.getName());
        int quality = 90;
        while (write(out, bitmap, quality) > compressConfig.getMaxSize() && quality > 10) {
            quality -= 10;
        }
        return out;
    }

    /** Writes the bitmap as a JPEG and returns the file's length. */
    private static long write(File file, Bitmap bitmap, int quality) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        FileOutputStream out = new FileOutputStream(file);
        try {
            bytes.writeTo(out);
        } finally {
            out.close();
        }
        return bytes.size();
    }
}
